// Stand-in for the game SDK: the role the game reports, filled from JSON with Gson.
package com.sysaria.sdk.base.model;

public class SZRoleInfo {
    private int type;
    private int roleServerId;
    private String serverName;
    private String roleName;
    private String roleId;
    private String coin;
    private String vipLevel;
    private String roleLevel;
    private String partyName;
    private String partyId;

    public int getType() {
        return type;
    }

    public int getRoleServerId() {
        return roleServerId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getCoin() {
        return coin;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyId() {
        return partyId;
    }
}
