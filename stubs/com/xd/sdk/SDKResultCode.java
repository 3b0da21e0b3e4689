// Stand-in for the host framework.
package com.xd.sdk;

public enum SDKResultCode {
    INIT_FAIL, LOGIN_FAIL, PAY_FAIL
}
