package com.melrirel.request;

import android.app.Activity;

import b.e.a.h0.b_2;
import b.e.a.h0.c_2;
import b.e.a.h0.d_2;
import b.e.a.k0.h;
import b.e.a.k0.j;
import b.e.a.k0.l;
import b.e.a.q;

public class RequestManager {
    private static volatile RequestManager instance;
    private l queue;
    private c_2 backupQueue;

    private RequestManager() {
        queue = q.F(5);
        backupQueue = q.D(3);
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
     * @param request {@link  d_2}
     * @param listener {@link b_2}
     */
    public void addSimpleRequest(int what, d_2 request, b_2 listener) {
        backupQueue.a(what, request, listener);
    }

    /**
     * 添加一个Json请求
     * @param what 请求标记，用于在回调中区分
     * @param request {@link j}
     * @param listener {@link h}
     * @param <T> json对应的实体类
     */
    public <T> void addRequest(int what, j<T> request, h<T> listener) {
        queue.a(what, request, listener);
    }

    /**
     * 添加Json请求，带显示对话框
     * @param activity 所在的Activity
     * @param what 请求标记，用于在回调中区分
     * @param request {@link j}
     * @param callback {@link RequestCallback}
     * @param canCancel 是否可以取消
     * @param isShowLoading 是否显示Loading
     * @param <T> json对应的实体类
     */
    public <T> void addRequestWithDialog(Activity activity, int what, j<T> request, RequestCallback<T> callback, boolean canCancel, boolean isShowLoading) {
        queue.a(what, request, new DialogRequestListener<>(activity, request, callback, canCancel, isShowLoading));
    }
}
