/*
 * Shows a message dialog without a title. One helper sets up both optional buttons, and the two
 * differ only in which listener method they call. The listener is read at tap time, so it can be
 * set after construction.
 */
package com.melrirel.ui.baseview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melrirel.R;

/**
 * Message dialog with up to two buttons; a null button text hides that button. A tap on a button
 * calls the listener and dismisses the dialog.
 */
public class MessageDialog extends Dialog {

    public interface ButtonListener {
        void onPositive();

        void onNegative();
    }

    private ButtonListener listener;

    public MessageDialog(Context context, String message, String positiveText, String negativeText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        setupButton(findViewById(R.id.tv_positive), positiveText, true);
        setupButton(findViewById(R.id.tv_negative), negativeText, false);
    }

    private void setupButton(TextView button, String text, final boolean positive) {
        // A null text hides the view and leaves it with no click handler; an empty string still
        // shows the button.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then calls the listener; with a null listener the tap only
                // closes the dialog.
                dismiss();
                if (listener != null) {
                    if (positive) {
                        listener.onPositive();
                    } else {
                        listener.onNegative();
                    }
                }
            }
        });
    }

    public void setButtonListener(ButtonListener listener) {
        this.listener = listener;
    }
}
