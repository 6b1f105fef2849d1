/*
 * Base for activities that split creation into steps: subclasses supply a layout id and three init
 * hooks, and $ finds views in that layout.
 */
package com.tortero.www.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the screen's layout, then calls initBundleData, initView and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before the hooks run, so initView can find its views.
        setContentView(getContentViewId());
        initBundleData();
        initView();
        initData();
    }

    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Generic so callers get their view type without a cast; a wrong target type fails with
     * ClassCastException where the result is assigned.
     */
    protected <T extends View> T $(int id) {
        return findViewById(id);
    }
}
