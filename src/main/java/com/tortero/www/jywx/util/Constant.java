package com.tortero.www.jywx.util;

import com.tortero.www.MyApplication;

/**
 * BOOK_FILE_DIR is set when this class loads, so the application must already exist before
 * Constant is first used.
 */
public class Constant {

    /**
     * Where the bundled books are copied and unpacked: inside the app's own files, so no storage
     * permission is needed.
     */
    public static final String BOOK_FILE_DIR = MyApplication.getMyApplication().getFilesDir().getAbsolutePath() + "/books";
}
