// Stand-in for the game SDK: the order the game asks to pay, filled from JSON with Gson.
package com.sysaria.sdk.base.model;

public class SZOrderInfo {
    private String itemJson;
    private String itemPrice;
    private String itemName;
    private String itemId;
    private String itemDetail;
    private String extraParams;

    public String getItemJson() {
        return itemJson;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemDetail() {
        return itemDetail;
    }

    public String getExtraParams() {
        return extraParams;
    }
}
