// Stand-in for the host framework.
package com.xd.sdk;

import android.app.Activity;

import java.util.Map;

public interface ISDK {
    SDKType getType();

    void init(Activity activity, Map<DataType, String> extras, SDKInitListener listener);

    void destroy();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();
}
