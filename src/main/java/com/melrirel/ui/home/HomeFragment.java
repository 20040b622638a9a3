/*
 * Inflates fragment_home without attaching it and adds no listeners. It inherits back handling
 * that does not consume presses.
 */
package com.melrirel.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrirel.R;
import com.melrirel.ui.fragment.BaseFragment;

/**
 * 首页 tab.
 */
public class HomeFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
