/*
 * Holds the two channel credentials that QUICKPlugin.doInit reads back through
 * SZSDKHelper.getThirdConfig and hands to Sdk.init.
 */
package com.sysaria.sdk.thirdplugin;

public class QUICKConfig {
    private String cp_id;

    private String cp_key;

    public String getCp_id() {
        return cp_id;
    }

    public String getCp_key() {
        return cp_key;
    }

    @Override
    public String toString() {
        return "QUICKConfig{" +
                "cp_id='" + cp_id + '\'' +
                ", cp_key='" + cp_key + '\'' +
                '}';
    }
}
