/*
 * Toggles status and navigation bar visibility on an activity's decor view by setting or clearing
 * bits in its system UI visibility flags. The hide methods also set layout flags, while the show
 * methods clear only the hiding flag.
 */
package com.tortero.www.jywx.util;

import android.app.Activity;
import android.view.View;

/**
 * Hides and shows the status and navigation bars through the decor view's system UI flags.
 */
public class SystemBarUtils {
    /**
     * The "unstable" masks hold just the hide bit, so clearing them shows the bar and leaves any
     * layout bits in place.
     */
    private static final int UNSTABLE_STATUS = View.SYSTEM_UI_FLAG_FULLSCREEN;
    private static final int UNSTABLE_NAV = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    /**
     * Adds the layout bits so the content is laid out as if the bar were already gone and keeps
     * that layout when the bar comes back.
     */
    private static final int STABLE_STATUS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    private static final int STABLE_NAV = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    public static void hideStableStatusBar(Activity activity) {
        setFlag(activity, STABLE_STATUS, true);
    }

    public static void hideStableNavBar(Activity activity) {
        setFlag(activity, STABLE_NAV, true);
    }

    /**
     * Clears only FULLSCREEN; LAYOUT_STABLE and LAYOUT_FULLSCREEN stay set, so the status bar
     * shows over the content.
     */
    public static void showUnStableStatusBar(Activity activity) {
        setFlag(activity, UNSTABLE_STATUS, false);
    }

    public static void showUnStableNavBar(Activity activity) {
        setFlag(activity, UNSTABLE_NAV, false);
    }

    /**
     * Read-modify-write of the current flags, so the other bar's bits are kept; e.g. hiding the
     * nav bar while the status bar is hidden leaves FULLSCREEN set.
     */
    private static void setFlag(Activity activity, int flag, boolean on) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
