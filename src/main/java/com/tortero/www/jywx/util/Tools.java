package com.tortero.www.jywx.util;

import com.tortero.www.MyApplication;
import com.tortero.www.jywx.LanguageTool;

/**
 * The chosen script: the "language" setting that LanguageTool reads, ZH for simplified and TW for
 * traditional; with neither stored, the device's country decides, as in LanguageTool.
 */
public class Tools {
    private static final String LANGUAGE = "language";

    /** "zh" for simplified, "zh-hant" for traditional. */
    public static String getLanage() {
        String language = SharedPreferencesUtil.getInstance().getString(LANGUAGE);
        // A missing setting, or any value other than ZH or TW, falls back to the device's country.
        if (!"ZH".equals(language) && !"TW".equals(language)) {
            language = MyApplication.getMyApplication().getResources().getConfiguration().locale.getCountry();
        }
        // Every country but TW gives simplified, so HK gives "zh".
        return "TW".equals(language) ? "zh-hant" : "zh";
    }

    public static void changeLanage(String lanage) {
        // Anything other than "zh-hant" stores ZH.
        SharedPreferencesUtil.getInstance().putString(LANGUAGE, "zh-hant".equals(lanage) ? "TW" : "ZH");
    }

    public static String convertToCurrentLanguage(String text) {
        return LanguageTool.currentLocaleString(text);
    }
}
