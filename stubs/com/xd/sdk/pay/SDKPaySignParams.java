// Stand-in for the host framework.
package com.xd.sdk.pay;

import java.util.LinkedHashMap;
import java.util.Map;

public class SDKPaySignParams {
    public final Map<String, Object> signParams = new LinkedHashMap<>();

    public void addSignParam(String key, Object value) {
        signParams.put(key, value);
    }
}
