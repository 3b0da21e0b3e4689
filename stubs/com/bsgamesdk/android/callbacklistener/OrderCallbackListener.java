// Stand-in for the channel SDK.
package com.bsgamesdk.android.callbacklistener;

public interface OrderCallbackListener {
    void onSuccess(String tradeNo, String extraInfo);

    void onFailed(String tradeNo, BSGameSdkError error);

    void onError(String tradeNo, BSGameSdkError error);
}
