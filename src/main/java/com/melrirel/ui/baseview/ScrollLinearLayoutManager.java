/*
 * Fixes the list to top-to-bottom order without reversal, so callers pass only a Context.
 */
package com.melrirel.ui.baseview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for lists.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    public ScrollLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
