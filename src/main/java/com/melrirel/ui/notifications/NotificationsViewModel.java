/*
 * Sets the label value in the constructor, so an observer receives it as soon as it subscribes.
 * getText exposes it as read-only LiveData.
 */
package com.melrirel.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the 活动 tab's label text.
 */
public class NotificationsViewModel extends ViewModel {
    private final MutableLiveData<String> text = new MutableLiveData<>();

    public NotificationsViewModel() {
        text.setValue("活动");
    }

    public LiveData<String> getText() {
        return text;
    }
}
