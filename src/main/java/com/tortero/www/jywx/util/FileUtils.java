package com.tortero.www.jywx.util;

import java.io.File;

public class FileUtils {

    /**
     * Returns false when the folder already exists, because mkdirs then makes nothing.
     */
    public static boolean createDir(String dirPath) {
        return new File(dirPath).mkdirs();
    }

    /**
     * Deletes a file, or a folder with all its content.
     */
    public static void deleteFile(File file) {
        // Null for a plain file. A folder's children go first because a folder is deleted only
        // when it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
