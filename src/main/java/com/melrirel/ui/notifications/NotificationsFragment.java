/*
 * Builds the tab from its view binding, observes the view model's label text and starts
 * JiKaActivity on a tap of tvJika. The binding exists only between onCreateView and onDestroyView.
 */
package com.melrirel.ui.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melrirel.databinding.FragmentNotificationsBinding;
import com.melrirel.ui.activity.JiKaActivity;
import com.melrirel.ui.fragment.BaseFragment;

/**
 * 活动 tab: its label comes from NotificationsViewModel; the 集卡活动 entry opens JiKaActivity.
 */
public class NotificationsFragment extends BaseFragment {
    private FragmentNotificationsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        // NewInstanceFactory calls the no-argument constructor. Scoping the view model to this
        // fragment keeps it when the view is recreated.
        NotificationsViewModel viewModel = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(NotificationsViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // callback does not reach the cleared binding.
        viewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.textNotifications.setText(s);
            }
        });
        binding.tvJika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), JiKaActivity.class));
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the view tree so the fragment does not hold on to views that are
        // gone.
        binding = null;
    }
}
