// Stand-in for the channel SDK: the order sent to the channel to pay.
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private int count;
    private double amount;
    private String goodsID;
    private String goodsDesc;
    private String extrasParams;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "cpOrderID='" + cpOrderID + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", count=" + count +
                ", amount=" + amount +
                ", goodsID='" + goodsID + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", extrasParams='" + extrasParams + '\'' +
                '}';
    }
}
