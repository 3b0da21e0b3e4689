// Stand-in for the host framework.
package com.xd.result;

import com.xd.sdk.SDKResultCode;

public class ErrorMsg {
    public final SDKResultCode code;

    private ErrorMsg(SDKResultCode code) {
        this.code = code;
    }

    public static ErrorMsg fromCode(SDKResultCode code) {
        return new ErrorMsg(code);
    }
}
