/*
 * Pairs each reader page style with its text and background colour resource IDs; PageLoader
 * resolves them with ContextCompat when it draws.
 */
package com.tortero.www.jywx.widght.page;

import com.tortero.www.jywx.R;

/**
 * Page colours: the five day styles in the order of nb_read_bg_1..5, then night.
 */
public enum PageStyle {
    /**
     * The order is saved by ordinal in ReadSettingManager, so inserting or reordering constants
     * changes which style stored settings open with.
     */
    BG_0(R.color.nb_read_font_1, R.color.nb_read_bg_1),
    BG_1(R.color.nb_read_font_2, R.color.nb_read_bg_2),
    BG_2(R.color.nb_read_font_3, R.color.nb_read_bg_3),
    BG_3(R.color.nb_read_font_4, R.color.nb_read_bg_4),
    BG_4(R.color.nb_read_font_5, R.color.nb_read_bg_5),
    NIGHT(R.color.nb_read_font_night, R.color.nb_read_bg_night);

    /**
     * Colour resource IDs, not colour values.
     */
    private final int fontColor;
    private final int bgColor;

    PageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
