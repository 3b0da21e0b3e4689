// Stand-in for the host framework.
package com.xd.sdk;

public interface ISDKFactory {
    ISDK createSDK();
}
