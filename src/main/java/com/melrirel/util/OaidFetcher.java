/*
 * Requests OAID, VAID and AAID from the MdidSdkHelper SDK and hands them to an OaidCallback packed
 * in a BaseDevice. fetch starts the SDK with this object as its IIdentifierListener; the SDK
 * reports back through OnSupport, which builds the BaseDevice and invokes the callback.
 */
package com.melrirel.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.melrirel.bean.xingtu.BaseDevice;

public class OaidFetcher implements IIdentifierListener {

    public interface OaidCallback {
        void onDeviceIds(BaseDevice baseDevice);
    }

    private OaidCallback callback;
    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context cxt){
        // The int result code is only logged by fetch, not interpreted.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // isSupport is not checked; a null supplier ends the call with no callback, so the caller
        // hears nothing.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        BaseDevice baseDevice = new BaseDevice();
        baseDevice.setOaid(oaid);
        baseDevice.setVaid(vaid);
        baseDevice.setAaid(aaid);

        if(callback != null){
            callback.onDeviceIds(baseDevice);
        }
    }

    public void fetch(Context cxt){
        System.currentTimeMillis();
        int result = initSdk(cxt);
        System.currentTimeMillis();
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(result));
    }

}
