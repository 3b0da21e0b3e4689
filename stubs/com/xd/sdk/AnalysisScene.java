// Stand-in for the host framework.
package com.xd.sdk;

public enum AnalysisScene {
    ROLE_REGIST, ROLE_LOGIN, ROLE_LEVEL_UP;

    public String getKey() {
        return name();
    }
}
