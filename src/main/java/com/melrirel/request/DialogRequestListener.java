package com.melrirel.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import b.e.a.i0.a_2;
import b.e.a.i0.b_2;
import b.e.a.i0.f_2;
import b.e.a.i0.g;
import b.e.a.k0.h;
import b.e.a.k0.j;
import b.e.a.k0.m;
import b.e.a.n;

import com.melrirel.R;
import com.melrirel.request.common.ToastUtil;
import com.melrirel.request.dialog.WaitingDialog;

public class DialogRequestListener<T> implements h<T> {
    private Activity activity;
    private RequestCallback<T> callback;
    private WaitingDialog progressDialog;
    private j<?> request;
    private String exceptionName = "Exception";

    public DialogRequestListener(Activity context, j<?> request, RequestCallback<T> httpCallback, boolean
            canCancel, boolean isLoading) {
        this.activity = context;
        this.request = request;
        if (context != null && isLoading) {
            progressDialog = new WaitingDialog(context);
            progressDialog.setCancelable(canCancel);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    DialogRequestListener.this.request.cancel();
                }
            });
        }
        this.callback = httpCallback;
    }

    /**
     * 请求结束
     *
     * @param what 请求标记
     */
    @Override
    public void c(int what) {
        // 关闭loading
        ProgressDialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 请求成功
     *
     * @param what     请求标记
     * @param response 请求的数据
     */
    @Override
    public void a(int what, m<T> response) {
        if (callback != null) {
            callback.onSuccess(what, response);
        }
    }

    /**
     * 请求失败
     *
     * @param what     请求标记
     * @param response 请求的数据
     */
    @Override
    public void d(int what, m<T> response) {
        Exception exception = response.e();
        if (exception instanceof a_2) {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        } else if (exception instanceof f_2) {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        } else if (exception instanceof b.e.a.i0.h) {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        } else if (exception instanceof g) {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        } else if (exception instanceof b_2) {
            // 此类错误不提示
        } else {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        }

        n.d("错误：" + exception.getMessage());

        if (callback != null) {
            callback.onError(what, response);
        }
    }

    /**
     * 请求开始
     *
     * @param what 请求标记
     */
    @Override
    public void b(int what) {
        if (progressDialog != null && !activity.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
