/*
 * Robolectric tests for the reading-settings dialog, driven through a reader opened on the first
 * book in a fresh app. openSettings must run before the other helpers, because it stores the
 * dialog they search. The tests click background swatches and the brightness controls, then check
 * the saved settings, the swatch highlight, the page colours and the window brightness.
 */
package com.tortero.www.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.AppTestSupport;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.ReadSettingManager;
import com.tortero.www.jywx.widght.page.PageStyle;
import com.tortero.www.ui.activity.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadSettingDialogTest {
    private ReadActivity reader;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        // openBook returns something whose get() yields the reader activity; each test starts from
        // this state.
        reader = AppTestSupport.openBook(0).get();
    }

    private void openSettings() {
        reader.findViewById(R.id.read_tv_setting).performClick();
        AppTestSupport.idle(100);
        // The idle step comes before this read so the dialog opened by the click is the latest
        // one.
        dialog = ShadowDialog.getLatestDialog();
    }

    private void chooseBackground(int position) {
        RecyclerView backgrounds = dialog.findViewById(R.id.read_setting_rv_bg);
        backgrounds.getChildAt(position).performClick();
        AppTestSupport.idle(100);
    }

    private int swatchColour(int position) {
        RecyclerView backgrounds = dialog.findViewById(R.id.read_setting_rv_bg);
        return AppTestSupport.pageColour(backgrounds.getChildAt(position).findViewById(R.id.read_bg_view));
    }

    @Test
    public void choosingABackgroundSavesItAndRedrawsThePageAndContents() {
        // Colour the selected swatch shows; the other swatches show their own background colour.
        int checked = 0xFFE65100;
        openSettings();
        assertEquals(checked, swatchColour(0));
        chooseBackground(3);
        assertEquals(checked, swatchColour(3));
        // Choosing position 3 moves the highlight there and gives swatch 0 back its plain colour,
        // nb_read_bg_1.
        assertEquals(ContextCompat.getColor(reader, R.color.nb_read_bg_1), swatchColour(0));

        // Position 3 maps to PageStyle.BG_3 and the colour nb_read_bg_4, applied to both the page
        // view and the contents list.
        assertEquals(PageStyle.BG_3, ReadSettingManager.getInstance().getPageStyle());
        int background = ContextCompat.getColor(reader, R.color.nb_read_bg_4);
        assertEquals(background, AppTestSupport.pageColour(reader.findViewById(R.id.read_pv_page)));
        assertEquals(background, AppTestSupport.pageColour(reader.findViewById(R.id.mulu_liner)));
    }

    @Test
    public void choosingABackgroundInNightModeLeavesIt() {
        TextView night = reader.findViewById(R.id.read_tv_night_mode);
        night.performClick();
        openSettings();
        chooseBackground(1);

        // Night mode is switched on first, so picking a background must switch it off and restore
        // its button text.
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        assertEquals("夜间", night.getText().toString());
        assertEquals(ContextCompat.getColor(reader, R.color.nb_read_bg_2),
                AppTestSupport.pageColour(reader.findViewById(R.id.read_pv_page)));
    }

    @Test
    public void brightnessFollowsTheSystemOrTheBar() {
        openSettings();
        dialog.findViewById(R.id.read_setting_cb_brightness_auto).performClick();
        assertTrue(ReadSettingManager.getInstance().isBrightnessAuto());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                reader.getWindow().getAttributes().screenBrightness, 0f);

        SeekBar bar = dialog.findViewById(R.id.read_setting_sb_brightness);
        // A key press on the bar counts as a user change, which turns automatic brightness off.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(ReadSettingManager.getInstance().isBrightnessAuto());
        assertEquals(bar.getProgress(), ReadSettingManager.getInstance().getBrightness());
        // Window brightness is progress over 255, so a progress of 128 gives about 0.502.
        assertEquals(bar.getProgress() / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
