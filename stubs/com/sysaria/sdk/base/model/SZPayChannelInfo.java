// Stand-in for the game SDK: the pay channel a plug-in reports.
package com.sysaria.sdk.base.model;

public class SZPayChannelInfo {
}
