// Stand-in for the game SDK: an order's result, which this plug-in does not fill.
package com.sysaria.sdk.base.model;

public class SZOrderResult {
}
