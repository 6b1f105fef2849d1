/*
 * Bottom-anchored dialog that lets the reader adjust the auto-read interval in seconds and turn
 * auto reading off. The interval lives in the speed field. It is loaded from ReadSettingManager
 * when the dialog is created or shown, stepped one second at a time by the plus and minus buttons,
 * and written back whenever the dialog is dismissed. The close row stops the PageLoader's auto
 * reading, reloads the stored interval and notifies the owner through the click interface before
 * dismissing.
 */
package com.tortero.www.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.ReadSettingManager;
import com.tortero.www.jywx.util.StringUtils;
import com.tortero.www.jywx.util.Tools;
import com.tortero.www.jywx.widght.page.PageLoader;

public class AutoReadSettingDialog extends Dialog {
    private static final String TAG = "AutoReadSettingDialog";
    @BindView(R.id.add_speed)
    TextView addSpeed;
    @BindView(R.id.reduce_speed)
    TextView reduceSpeed;
    @BindView(R.id.now_speed)
    TextView nowSpeed;
    @BindView(R.id.close_auto)
    LinearLayout closeAuto;

    @BindView(R.id.close_tv)
    TextView close_tv;
    /**
     * Working copy of the interval in seconds. The buttons only step it up while it is below 60
     * and down while it is above 10, and it reaches storage only through dismiss.
     */
    private int speed = 0;
    private Activity mActivity;
    private click click;
    private PageLoader mPageLoader;
    /**
     * The PageLoader is used only to stop auto reading from the close row, and cl is told when
     * that happens.
     */
    public AutoReadSettingDialog(Activity activity, PageLoader pageLoader, click cl) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        click = cl;
        mPageLoader = pageLoader;
    }
    public void changeLanage(){
        try {
            addSpeed.setText(Tools.convertToCurrentLanguage(addSpeed.getText().toString()));
            reduceSpeed.setText(Tools.convertToCurrentLanguage(reduceSpeed.getText().toString()));
            close_tv.setText(Tools.convertToCurrentLanguage(close_tv.getText().toString()));

            nowSpeed.setText(Tools.convertToCurrentLanguage(nowSpeed.getText().toString()));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Content must be set before ButterKnife.bind, because the binding looks the views up in the
     * window's decor view. initData runs before changeLanage so the freshly written speed label is
     * converted as well.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_read_dialog);
        ButterKnife.bind(this);
        setUpWindow();

        initData();
        changeLanage();
        initClick();
    }

    /**
     * Reloads the stored interval on every show, so the label and the working copy match storage
     * even if storage changed while the dialog was hidden.
     */
    @Override
    public void show() {
        super.show();
        speed= ReadSettingManager.getInstance().getAutoPlayTime();

        nowSpeed.setText(StringUtils.getString(R.string.nowspeed,ReadSettingManager.getInstance().getAutoPlayTime()+"秒"));
    }

    /**
     * Every dismissal, including the one from the close row, saves the working interval.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ReadSettingManager.getInstance().setAutoPlayTime(speed);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        speed=ReadSettingManager.getInstance().getAutoPlayTime();
        Log.e("获取到自动阅读时间是",""+speed);
        nowSpeed.setText(StringUtils.getString(R.string.nowspeed,ReadSettingManager.getInstance().getAutoPlayTime()+"秒"));
    }

    /**
     * 设置Window
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width, height fitting the content, pinned to the bottom edge.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
    /**
     * Discards unsaved button edits by reloading the stored interval and refreshing the label.
     */
    public void resetSpeed(){
        initData();
    }
    public int getSpeed(){
        return speed;
    }

    private void initClick() {
        closeAuto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Auto reading stops first. resetSpeed then reverts any edits, so the following
                // dismiss saves the stored value unchanged, and the owner is told via dis before
                // the dialog closes.
                mPageLoader.stopAuRead();
                resetSpeed();
                click.dis();
                dismiss();
            }
        });

        addSpeed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps stop at 60: from 59 one tap gives 60 and further taps are ignored. The
                // minus button likewise stops at 10.
                if (speed < 60) {
                    speed += 1;
                    nowSpeed.setText(StringUtils.getString(R.string.nowspeed,speed+"秒"));
                }
            }
        });

        reduceSpeed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (speed > 10) {
                    speed -= 1;
                    nowSpeed.setText(StringUtils.getString(R.string.nowspeed,speed+"秒"));
                }
            }
        });
    }
    /**
     * Implemented by the owner to react when auto reading is turned off from the close row.
     */
    public interface click {
        void dis();
    }
}
