/*
 * A spinner-style progress dialog with no title bar and a fixed waiting message. Outside touches
 * never dismiss it.
 */
package com.melrirel.request.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitingDialog extends ProgressDialog {
    public WaitingDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setProgressStyle(STYLE_SPINNER);
        this.setMessage("请稍等...");
    }
}
