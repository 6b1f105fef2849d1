/*
 * Reads the system brightness settings and sets or releases a per-window brightness override on an
 * activity.
 */
package com.tortero.www.jywx.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessUtils {

    public static boolean isAutoBrightness(Context context) {
        // A missing mode setting counts as manual, so the result is false.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /** The system's screen brightness, 0 to 255. */
    public static int getScreenBrightness(Context context) {
        // Falls back to 255 when the setting is missing.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /** Sets this window's brightness, 0 to 255. */
    public static void setBrightness(Activity activity, int brightness) {
        // Window brightness takes 0 to 1, so for example 128 becomes about 0.502.
        setWindowBrightness(activity, brightness / 255f);
    }

    /** Lets the system's brightness apply to this window again. */
    public static void setDefaultBrightness(Activity activity) {
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setWindowBrightness(Activity activity, float screenBrightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = screenBrightness;
        // The change only takes effect once the modified attributes are set back on the window.
        activity.getWindow().setAttributes(lp);
    }
}
