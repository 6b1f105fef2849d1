/*
 * Centered, full-width confirmation dialog with a message, a cancel button that dismisses it and a
 * confirm button that forwards to a caller-supplied listener. The layout is inflated and wired in
 * the constructor, so setMessage and setClickListener can be called before show.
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
import android.widget.TextView;

import com.tortero.www.jywx.R;

public class CenterAnimDialog extends Dialog {
    private final Context mContext;
    private TextView tv;
    private TextView mTextView;
    private CenterAimDialogLisener mListener;

    public CenterAnimDialog(final Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_center, null);
        Window window = this.getWindow();
        // Sizing is applied only when a window exists: full width and content height, centered on
        // screen.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        mTextView = view.findViewById(R.id.tv_message);
        tv = view.findViewById(R.id.btn_yes);
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm does not dismiss the dialog; the listener decides what happens.
                // setClickListener must have been called before the user can tap here, since the
                // listener is invoked without a check.
                mListener.confirmListneer();
            }
        });

        setContentView(view);
    }

    /**
     * Does nothing if the message view was not found in the layout.
     */
    public void setMessage(String message) {
        if (mTextView == null) {
            return;
        }
        mTextView.setText(message);
    }

    public void setClickListener(CenterAimDialogLisener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the caller to act on confirmation.
     */
    public interface CenterAimDialogLisener {
        void confirmListneer();
    }

}
