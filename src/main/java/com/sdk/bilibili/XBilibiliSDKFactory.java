/*
 * Factory that returns a new XBilibiliSDK, typed SDKType.BILIBILI, on each createSDK call.
 */
package com.sdk.bilibili;

import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

public class XBilibiliSDKFactory implements ISDKFactory {
    public ISDK createSDK() {
        return new XBilibiliSDK(SDKType.BILIBILI);
    }
}
