// Stand-in for the host framework.
package com.xd.sdk;

import com.xd.result.ErrorMsg;

public interface SDKInitListener {
    void initSucceed();

    void initFail(ErrorMsg msg);
}
