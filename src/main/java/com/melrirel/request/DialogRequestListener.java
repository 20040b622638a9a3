/*
 * Wraps a NoHttp response listener around a RequestCallback and can show a spinner dialog while
 * the request runs. The constructor creates the dialog only when an activity is given and loading
 * is requested. onStart shows the dialog and onFinish dismisses it. Cancelling the dialog cancels
 * the request. onFailed shows a toast for most errors, logs the message, then forwards to the
 * callback, while onSucceed forwards directly. RequestManager.addRequestWithDialog builds one
 * listener per queued request.
 */
package com.melrirel.request;

import android.app.Activity;
import android.content.DialogInterface;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.Logger;

import com.melrirel.R;
import com.melrirel.request.common.ToastUtil;
import com.melrirel.request.dialog.WaitingDialog;

/**
 * T must match the request's result type, because the same Response<T> is handed unchanged to
 * RequestCallback.
 */
public class DialogRequestListener<T> implements OnResponseListener<T> {
    private Activity activity;
    private RequestCallback<T> callback;
    private WaitingDialog progressDialog;
    private Request<?> request;
    private String exceptionName = "Exception";

    public DialogRequestListener(Activity context, Request<?> request, RequestCallback<T> httpCallback, boolean
            canCancel, boolean isLoading) {
        this.activity = context;
        this.request = request;
        // When the activity is null or isLoading is false, progressDialog stays null, so onStart
        // and onFinish do nothing. A non-null dialog therefore also means a non-null activity.
        if (context != null && isLoading) {
            progressDialog = new WaitingDialog(context);
            progressDialog.setCancelable(canCancel);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // This runs only when the dialog is cancelable, via the back key. Touches
                    // outside never cancel it, because WaitingDialog turns that off.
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
    public void onFinish(int what) {
        // 关闭loading
        if (progressDialog != null && progressDialog.isShowing()) {
            // The isShowing check skips dialogs that were never shown, for example when onStart
            // found the activity finishing.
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
    public void onSucceed(int what, Response<T> response) {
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
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();
        // The four listed error types and any unlisted exception all show the same network
        // message. Only NotFoundCacheError stays silent.
        if (exception instanceof NetworkError) {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        } else if (exception instanceof TimeoutError) {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        } else if (exception instanceof UnKnownHostError) {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        } else if (exception instanceof URLError) {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        } else if (exception instanceof NotFoundCacheError) {
            // 此类错误不提示
        } else {
            ToastUtil.showToast(activity, R.string.error_please_check_network);
        }

        Logger.d("错误：" + exception.getMessage());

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
    public void onStart(int what) {
        // Showing a dialog on a finishing activity fails with a window error, so the show is
        // skipped. The !isShowing check stops a second show when the listener is reused.
        if (progressDialog != null && !activity.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
