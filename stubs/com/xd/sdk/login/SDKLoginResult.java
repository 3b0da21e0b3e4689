// Stand-in for the host framework.
package com.xd.sdk.login;

import com.xd.sdk.SDKType;

import java.util.LinkedHashMap;
import java.util.Map;

public class SDKLoginResult {
    public final SDKType type;
    public final Map<String, String> authParams = new LinkedHashMap<>();

    public SDKLoginResult(SDKType type) {
        this.type = type;
    }

    public void addAuthParam(String key, String value) {
        authParams.put(key, value);
    }
}
