// Stand-in for the host framework.
package com.xd.sdk;

public enum SDKType {
    BILIBILI
}
