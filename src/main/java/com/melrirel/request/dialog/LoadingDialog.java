/*
 * A plain Dialog whose content is assembled by a nested builder. The builder stores the message
 * text, whether to show it, and the two cancel flags. create() inflates the loading layout,
 * applies the LoadingDialog style, fills or hides the message view, then applies the flags. By
 * default the message is shown and neither the back key nor an outside touch dismisses the dialog.
 */
package com.melrirel.request.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrirel.R;

/**
 * 自定义加载框对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Settings are read only inside create(). Setters called afterwards do not affect dialogs
     * already returned, and each create() call yields a new dialog.
     */
    public static class LoadingDialogBuilder {
        private Context context;
        private String message;
        private boolean showMessage = true;
        private boolean cancelable = false;
        private boolean cancelOnTouchOutside = false;


        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示信息
         */
        public LoadingDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置是否显示提示信息
         */
        public LoadingDialogBuilder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        /**
         * 设置是否可以按返回键取消
         */
        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置点击外部是否可以取消
         */
        public LoadingDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /**
         * 创建自定义对话框
         */
        public LoadingDialog create() {
            // Inflating with a null root ignores the layout's own root layout parameters. The
            // dialog style and window decide the size instead.
            View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
            // 加载布局文件
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);// 创建自定义样式dialog
            TextView tv_message = view.findViewById(R.id.tv_load_dialog);
            if (showMessage) {
                // With showMessage true but no message set, setText receives null, and the
                // TextView shows empty text.
                tv_message.setText(message);
            } else {
                tv_message.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(view);// 设置布局
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return loadingDialog;
        }
    }
}
