// Stand-in for the host framework.
package com.xd.sdk.pay;

import com.xd.result.ErrorMsg;

public interface SDKPayListener {
    void needGetPaySign(SDKPaySignParams params);

    void onSucceed();

    void onFail(ErrorMsg msg);
}
