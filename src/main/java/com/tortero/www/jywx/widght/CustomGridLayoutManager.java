package com.tortero.www.jywx.widght;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The contents list's layout: one vertical column, which may stack from the end or be reversed.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {

    /**
     * Keeps LinearLayoutManager's defaults: vertical and not reversed until set otherwise.
     */
    public CustomGridLayoutManager(Context context) {
        super(context);
    }
}
