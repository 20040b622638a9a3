/*
 * A clickable text span with two colour sets, chosen by a pressed flag that a movement method
 * sets, such as AgreementDialog's. Subclasses supply the action in onSpanClick.
 */
package com.melrirel.ui.baseview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span drawn in its normal colours, or its pressed colours while pressed.
 */
public abstract class TouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBgColor;
    private final int pressedBgColor;
    private boolean pressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBgColor = normalBgColor;
        this.pressedBgColor = pressedBgColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        // bgColor is a public field of TextPaint; a value of 0 draws no background.
        ds.bgColor = pressed ? pressedBgColor : normalBgColor;
        // Removes the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    public abstract void onSpanClick(View v);
}
