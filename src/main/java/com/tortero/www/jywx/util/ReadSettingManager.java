/*
 * Keeps the reader's display and auto-read settings in the app's preferences through
 * SharedPreferencesUtil, each getter giving a fixed default when nothing is stored. Enum settings
 * are stored by ordinal and read back by indexing values(), so the declared order of PageStyle and
 * PageMode is part of the saved format.
 */
package com.tortero.www.jywx.util;

import com.tortero.www.jywx.widght.page.PageMode;
import com.tortero.www.jywx.widght.page.PageStyle;

/**
 * The reader's saved settings.
 */
public class ReadSettingManager {
    /**
     * Preference keys; changing one makes stored values unreachable, so the getter falls back to
     * its default.
     */
    private static final String SHARED_READ_BG = "shared_read_bg";
    private static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    private static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    private static final String SHARED_NIGHT_MODE = "shared_night_mode";
    private static final String SHARED_AUTO_PLAY_TIME = "shared_auto_play_time";

    /**
     * Built eagerly when the class loads, so every caller shares one instance.
     */
    private static final ReadSettingManager sInstance = new ReadSettingManager();

    /**
     * Captured once; SharedPreferencesUtil looks up the preferences file on each call, so this
     * reference stays valid.
     */
    private final SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();

    public static ReadSettingManager getInstance() {
        return sInstance;
    }

    public PageStyle getPageStyle() {
        // Maps the stored ordinal back through values(); with nothing stored it is BG_0's ordinal,
        // 0, giving the first day style.
        return PageStyle.values()[sharedPreferencesUtil.getInt(SHARED_READ_BG, PageStyle.BG_0.ordinal())];
    }

    public void setPageStyle(PageStyle pageStyle) {
        sharedPreferencesUtil.putInt(SHARED_READ_BG, pageStyle.ordinal());
    }

    public PageMode getPageMode() {
        return PageMode.values()[sharedPreferencesUtil.getInt(SHARED_READ_PAGE_MODE, PageMode.NONE.ordinal())];
    }

    public boolean isNightMode() {
        return sharedPreferencesUtil.getBoolean(SHARED_NIGHT_MODE, false);
    }

    public void setNightMode(boolean isNight) {
        sharedPreferencesUtil.putBoolean(SHARED_NIGHT_MODE, isNight);
    }

    /** Seconds between two pages in auto read. */
    public int getAutoPlayTime() {
        // 15 seconds when unset; PageLoader multiplies this by 1000 for its handler delays.
        return sharedPreferencesUtil.getInt(SHARED_AUTO_PLAY_TIME, 15);
    }

    public void setAutoPlayTime(int seconds) {
        sharedPreferencesUtil.putInt(SHARED_AUTO_PLAY_TIME, seconds);
    }

    /** Window brightness, 0 to 255. */
    public int getBrightness() {
        // 150 of 255 when unset, a little over half brightness.
        return sharedPreferencesUtil.getInt(SHARED_READ_BRIGHTNESS, 150);
    }

    public void setBrightness(int brightness) {
        sharedPreferencesUtil.putInt(SHARED_READ_BRIGHTNESS, brightness);
    }

    public boolean isBrightnessAuto() {
        return sharedPreferencesUtil.getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, false);
    }

    public void setAutoBrightness(boolean isAuto) {
        sharedPreferencesUtil.putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto);
    }
}
