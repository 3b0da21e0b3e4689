// Stand-in for the host framework.
package com.xd.sdk;

public class AnalysisData {
    private final String key, roleId, roleName;

    public AnalysisData(String key, String roleId, String roleName) {
        this.key = key;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public String getKey() {
        return key;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
