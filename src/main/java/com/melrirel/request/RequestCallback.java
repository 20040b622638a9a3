package com.melrirel.request;

import com.yanzhenjie.nohttp.rest.Response;

public interface RequestCallback<T> {
    /**
     * 获取请求成功的结果
     *
     * @param what     请求标记
     * @param response 请求的数据
     */
    void onSuccess(int what, Response<T> response);

    /**
     * 请求出错
     *
     * @param what     请求标记
     * @param response 请求的数据
     */
    void onError(int what, Response<T> response);
}
