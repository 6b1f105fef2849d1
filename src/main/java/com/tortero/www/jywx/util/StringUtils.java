package com.tortero.www.jywx.util;

import com.tortero.www.MyApplication;

public class StringUtils {

    /**
     * A string resource, formatted with the arguments and shown in the chosen script.
     */
    public static String getString(int id, Object... formatArgs) {
        // The arguments are formatted before the conversion, so their text is converted too.
        return Tools.convertToCurrentLanguage(MyApplication.getMyApplication().getResources().getString(id, formatArgs));
    }
}
