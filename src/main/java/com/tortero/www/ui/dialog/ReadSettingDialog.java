/*
 * Builds the reader's settings sheet and pins it full width to the bottom of the screen, then
 * wires its controls to ReadSettingManager, BrightnessUtils and the PageLoader. The brightness bar
 * and the auto checkbox start from the stored settings. Moving the bar applies and stores a
 * brightness and clears the checkbox, while the checkbox switches between the system's level and
 * the bar's. The background grid lists the page styles before NIGHT, and a tap hands the chosen
 * style to the PageLoader and sends a "changeback" broadcast.
 */
package com.tortero.www.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.adapter.PageStyleAdapter;
import com.tortero.www.base.BaseListAdapter;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.BrightnessUtils;
import com.tortero.www.jywx.util.ReadSettingManager;
import com.tortero.www.jywx.util.Tools;
import com.tortero.www.jywx.widght.page.PageLoader;
import com.tortero.www.jywx.widght.page.PageStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog of the reader's settings: window brightness, or the system's, and the page's
 * background colour.
 */
public class ReadSettingDialog extends Dialog {
    /**
     * Serves as the window whose brightness BrightnessUtils changes and as the sender of the
     * "changeback" broadcast.
     */
    private final Activity mActivity;
    private final PageLoader mPageLoader;
    private TextView mTvBrightness;
    private SeekBar mSbBrightness;
    private CheckBox mCbBrightnessAuto;
    private TextView mTvBg;
    private PageStyleAdapter mPageStyleAdapter;

    /**
     * The views are found in onCreate, not here, so changeLanage does nothing until the dialog is
     * first shown.
     */
    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Width, height and gravity are set on the window after setContentView, so the sheet fills
        // the screen's width, takes only its content's height and sits at the bottom.
        window.setAttributes(params);

        mTvBrightness = findViewById(R.id.read_setting_tv_brightness);
        mSbBrightness = findViewById(R.id.read_setting_sb_brightness);
        mCbBrightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        mTvBg = findViewById(R.id.read_setting_tv_bg);
        // Both controls get their stored values before any listener is attached, so setting them
        // here neither calls BrightnessUtils nor writes the settings back.
        mSbBrightness.setProgress(ReadSettingManager.getInstance().getBrightness());
        mCbBrightnessAuto.setChecked(ReadSettingManager.getInstance().isBrightnessAuto());
        changeLanage();
        initPageStyles();

        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user count; a change made through setProgress is ignored.
                if (fromUser) {
                    // Moving the bar takes the brightness back from the system.
                    mCbBrightnessAuto.setChecked(false);
                    // If the checkbox was checked, unchecking it has already run its listener,
                    // which stores auto brightness as off; the dragged value is then applied and
                    // saved.
                    BrightnessUtils.setBrightness(mActivity, progress);
                    ReadSettingManager.getInstance().setBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mCbBrightnessAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, setDefaultBrightness takes the brightness back; when unchecked,
                // the bar's current value is applied again, so the last chosen level returns.
                if (isChecked) {
                    BrightnessUtils.setDefaultBrightness(mActivity);
                } else {
                    BrightnessUtils.setBrightness(mActivity, mSbBrightness.getProgress());
                }
                // The state is stored in both cases, so isBrightFollowSystem and the next dialog's
                // checkbox see it.
                ReadSettingManager.getInstance().setAutoBrightness(isChecked);
            }
        });
    }

    /**
     * Makes one background for each page style whose ordinal is below NIGHT's, in enum order, so a
     * list index equals a PageStyle ordinal. For example, if NIGHT had ordinal 5, styles 0 to 4
     * are shown and a tap at index 3 picks values()[3].
     */
    private void initPageStyles() {
        List<Drawable> backgrounds = new ArrayList<>();
        for (int i = 0; i < PageStyle.NIGHT.ordinal(); i++) {
            backgrounds.add(ContextCompat.getDrawable(getContext(), PageStyle.values()[i].getBgColor()));
        }
        mPageStyleAdapter = new PageStyleAdapter();
        mPageStyleAdapter.setPageStyleChecked(ReadSettingManager.getInstance().getPageStyle());
        mPageStyleAdapter.refreshItems(backgrounds);
        mPageStyleAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                mPageLoader.setPageStyle(PageStyle.values()[pos]);
                mActivity.sendBroadcast(new Intent("changeback"));
            }
        });
        RecyclerView rvBg = findViewById(R.id.read_setting_rv_bg);
        // The span count equals the number of styles, so all backgrounds sit in one row.
        rvBg.setLayoutManager(new GridLayoutManager(getContext(), backgrounds.size()));
        rvBg.setAdapter(mPageStyleAdapter);
    }

    /** Whether the window's brightness follows the system's. */
    public boolean isBrightFollowSystem() {
        // Reads the stored setting, not the checkbox, so it answers even before the dialog has
        // been shown.
        return ReadSettingManager.getInstance().isBrightnessAuto();
    }

    /** Shows the labels in the chosen script; before the first show there are none yet. */
    public void changeLanage() {
        if (mTvBrightness == null) {
            return;
        }
        mTvBrightness.setText(Tools.convertToCurrentLanguage("亮度"));
        mCbBrightnessAuto.setText(Tools.convertToCurrentLanguage("跟随系统"));
        mTvBg.setText(Tools.convertToCurrentLanguage("背景"));
    }
}
