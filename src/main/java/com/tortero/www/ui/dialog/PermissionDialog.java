/*
 * Centered, non-cancelable dialog whose whole root view is a single tap target reporting to a
 * Click callback. Only the three-argument constructor inflates and wires the layout; the
 * one-argument form leaves the dialog without this content.
 */
package com.tortero.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tortero.www.jywx.R;

public class PermissionDialog extends Dialog {
    private Context context;
    private Click click;

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * themeResId styles the dialog. click receives taps on the root and must not be null, as it is
     * called without a check.
     */
    public PermissionDialog(Context context, int themeResId, Click click) {
        super(context, themeResId);
        this.context = context;
        this.click = click;
        initDialog();
    }

    private void initDialog() {
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        root.findViewById(R.id.permission_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.click();
            }
        });
        setContentView(root);
        // Back press and outside taps cannot close it, so the owner has to dismiss it explicitly.
        setCancelable(false);

        // 获取对话框当前的参数值
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);  // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();

        // Zero offsets keep the dialog exactly at the centered gravity position.
        params.x = 0;
        params.y = 0;
        // Width is set to the display's full pixel width rather than MATCH_PARENT.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        root.measure(0, 0);
        window.setAttributes(params);
    }

    /**
     * Callback for a tap anywhere on the dialog's root view.
     */
    public interface Click {
        void click();
    }
}
