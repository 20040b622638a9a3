/*
 * Inflates fragment_mine and turns two of its rows into launchers. Each row starts one activity
 * through an explicit intent built from the host activity.
 */
package com.melrirel.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrirel.R;
import com.melrirel.ui.activity.DuihuanActivity;
import com.melrirel.ui.activity.FankuiActivity;
import com.melrirel.ui.fragment.BaseFragment;

/**
 * 个人 tab: 兑换记录 opens DuihuanActivity, 意见反馈 opens FankuiActivity.
 */
public class MineFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        root.findViewById(R.id.tv_duihuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity is called on the fragment, which forwards the intent to its host
                // activity.
                startActivity(new Intent(getActivity(), DuihuanActivity.class));
            }
        });
        root.findViewById(R.id.tv_fankui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FankuiActivity.class));
            }
        });
        // Returned unattached, because container is passed with attachToRoot false; the fragment
        // manager adds the view itself.
        return root;
    }
}
