/*
 * Builds a modal dialog for agreement text whose message may hold TouchableSpan links. The
 * constructor fills every view and points both buttons at the dialog itself, and the setters
 * return the dialog so calls can be chained. PressMovementMethod keeps each span's pressed flag in
 * step with the finger, so the span redraws in its pressed colours, and then lets
 * LinkMovementMethod deliver the click.
 */
package com.melrirel.ui.baseview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melrirel.R;

/**
 * Not cancelable agreement dialog: title, a message whose clickable spans work, an optional hint
 * (hidden when null) and the buttons tv_dialog_ok / tv_dialog_no. A button tap dismisses the dialog
 * and then calls the click listener with that button.
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private final TextView okButton;
    private final TextView noButton;
    private View.OnClickListener clickListener;

    public AgreementDialog(Context context, CharSequence message, String hint, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        // Back presses and taps outside do not close it; only the two buttons do.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        TextView messageView = findViewById(R.id.tv_dialog_message);
        messageView.setText(message);
        // A transparent highlight removes the default tint on a tapped link and leaves the span's
        // own colours visible.
        messageView.setHighlightColor(Color.TRANSPARENT);
        messageView.setMovementMethod(new PressMovementMethod());
        TextView hintView = findViewById(R.id.tv_dialog_hint);
        if (hint == null) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(hint);
        }
        okButton = findViewById(R.id.tv_dialog_ok);
        noButton = findViewById(R.id.tv_dialog_no);
        okButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    public AgreementDialog setButtonTexts(String ok, String no) {
        okButton.setText(ok);
        noButton.setText(no);
        return this;
    }

    public AgreementDialog setOnButtonClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling out, so the listener may open another dialog or finish the
        // screen. The listener can tell the two buttons apart by v, for example by v.getId().
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * LinkMovementMethod that also marks the TouchableSpan under the finger as pressed.
     */
    private static class PressMovementMethod extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getActionMasked();
            // Only down, up and cancel change the pressed state; move events pass straight
            // through.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                // Clears every span first, so at most one span stays pressed, and an up or a
                // cancel leaves none pressed.
                for (TouchableSpan span : buffer.getSpans(0, buffer.length(), TouchableSpan.class)) {
                    span.setPressed(false);
                }
                if (action == MotionEvent.ACTION_DOWN) {
                    Layout layout = widget.getLayout();
                    // Converts the touch point to layout coordinates. For example, x 120 with 16
                    // left padding and no scroll gives 104.
                    int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                    int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                    for (TouchableSpan span : buffer.getSpans(offset, offset, TouchableSpan.class)) {
                        span.setPressed(true);
                    }
                }
                // Forces a redraw so updateDrawState runs again with the new flags.
                widget.invalidate();
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
