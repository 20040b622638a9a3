/*
 * Wraps the fragment_notifications layout. inflate builds the view tree, and bind looks up its two
 * text views by id and holds them with the root in one immutable object. NotificationsFragment
 * sets its label through textNotifications and opens the next screen from a tap on tvJika.
 */
package com.melrirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrirel.R;

/**
 * View binding of res/layout/fragment_notifications.xml, as the Android build would generate it.
 */
public final class FragmentNotificationsBinding {
    private final LinearLayout rootView;
    public final TextView textNotifications;
    public final TextView tvJika;

    private FragmentNotificationsBinding(LinearLayout rootView, TextView textNotifications, TextView tvJika) {
        this.rootView = rootView;
        this.textNotifications = textNotifications;
        this.tvJika = tvJika;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationsBinding bind(View rootView) {
        // The casts assume the root is a LinearLayout and both ids are TextViews; an id absent
        // from the layout leaves its field null.
        return new FragmentNotificationsBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.text_notifications),
                (TextView) rootView.findViewById(R.id.tv_jika));
    }
}
