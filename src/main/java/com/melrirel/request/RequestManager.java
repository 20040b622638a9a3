package com.melrirel.request;

import android.app.Activity;

import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;

public class RequestManager {
    private static volatile RequestManager instance;
    private RequestQueue queue;
    private DownloadQueue backupQueue;

    private RequestManager() {
        queue = NoHttp.newRequestQueue(5);
        backupQueue = NoHttp.newDownloadQueue(3);
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个简单请求
     * @param what 请求标记，用于在回调中区分
     * @param request {@link DownloadRequest}
     * @param listener {@link DownloadListener}
     */
    public void addSimpleRequest(int what, DownloadRequest request, DownloadListener listener) {
        backupQueue.add(what, request, listener);
    }

    /**
     * 添加一个Json请求
     * @param what 请求标记，用于在回调中区分
     * @param request {@link Request}
     * @param listener {@link OnResponseListener}
     * @param <T> json对应的实体类
     */
    public <T> void addRequest(int what, Request<T> request, OnResponseListener<T> listener) {
        queue.add(what, request, listener);
    }

    /**
     * 添加Json请求，带显示对话框
     * @param activity 所在的Activity
     * @param what 请求标记，用于在回调中区分
     * @param request {@link Request}
     * @param callback {@link RequestCallback}
     * @param canCancel 是否可以取消
     * @param isShowLoading 是否显示Loading
     * @param <T> json对应的实体类
     */
    public <T> void addRequestWithDialog(Activity activity, int what, Request<T> request, RequestCallback<T> callback, boolean canCancel, boolean isShowLoading) {
        queue.add(what, request, new DialogRequestListener<>(activity, request, callback, canCancel, isShowLoading));
    }
}
