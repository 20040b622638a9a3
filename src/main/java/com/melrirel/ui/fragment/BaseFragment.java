package com.melrirel.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. BaseActivity offers back presses to its fragments first.
 */
public class BaseFragment extends Fragment {
    /**
     * Returns true when the fragment consumed the back press; by default it does not.
     */
    public boolean handleBackPressed() {
        return false;
    }
}
