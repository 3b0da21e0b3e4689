// Stand-in for the host framework.
package com.xd.sdk;

import android.app.Activity;
import android.util.Log;

import com.xd.result.ErrorMsg;

import java.util.Map;

public abstract class BaseSDK implements ISDK {
    private final SDKType type;
    private Activity activity;
    private Map<DataType, String> extras;
    private SDKInitListener initListener;

    public BaseSDK(SDKType type) {
        this.type = type;
    }

    public SDKType getType() {
        return type;
    }

    public Activity getActivity() {
        return activity;
    }

    public void init(Activity activity, Map<DataType, String> extras, SDKInitListener listener) {
        this.activity = activity;
        this.extras = extras;
        this.initListener = listener;
        subInit();
    }

    public void destroy() {
        subDestroy();
    }

    protected abstract void subInit();

    protected abstract void subDestroy();

    protected String getExtraValue(DataType key) {
        return extras.get(key);
    }

    protected void initSucceed() {
        initListener.initSucceed();
    }

    protected void initFail(ErrorMsg msg) {
        initListener.initFail(msg);
    }

    protected void log(String msg) {
        Log.d(type.name(), msg);
    }
}
