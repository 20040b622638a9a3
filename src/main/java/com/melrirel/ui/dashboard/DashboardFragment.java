/*
 * Inflates the static fragment_dashboard layout and wires no listeners. It keeps BaseFragment's
 * default of not consuming back presses.
 */
package com.melrirel.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrirel.R;
import com.melrirel.ui.fragment.BaseFragment;

/**
 * 应援 tab.
 */
public class DashboardFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }
}
