package com.melrirel.request.common;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * 吐司工具
 */
public class ToastUtil {
    /**
     * 在上下文中显示吐司
     *
     * @param context   当前上下文
     * @param stringRes 显示的字符串资源ID
     */
    public static void showToast(Context context, @StringRes int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_LONG).show();
    }

    /**
     * 在上下文中显示吐司
     *
     * @param context 当前上下文
     * @param text    显示的文本
     */
    public static void showToastText(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 在View中显示吐司
     *
     * @param view      当前View
     * @param stringRes 显示的字符串资源ID
     */
    public static void showToastForView(View view, @StringRes int stringRes) {
        showToast(view.getContext(), stringRes);
    }

    /**
     * 在View中显示吐司
     *
     * @param view 当前View
     * @param text 显示的文本
     */
    public static void showToastTextForView(View view, CharSequence text) {
        showToastText(view.getContext(), text);
    }
}
