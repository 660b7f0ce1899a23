/*
 * Holds one summary row of the order list, with fewer fields than OrderModel and its item entries
 * in orderItems.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

/**
 * 订单列表的一行
 */
public class OrderModelRes {
    private String orderNo;
    private String status;
    private String addTime;
    private String machineName;
    private String amount;
    /**
     * Total item count as text; it is stored apart from orderItems, so it is not recomputed when
     * that list changes.
     */
    private String totalNum;
    /**
     * Named orderItems here but items in OrderModel, so code moving entries between the two types
     * must map the names.
     */
    private List<CartModel> orderItems;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<CartModel> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<CartModel> orderItems) {
        this.orderItems = orderItems;
    }
}
