/*
 * Holds one order's detail: items lists the ordered CartModel entries, and the remaining fields
 * cover status, amounts, payment, invoice, pickup place and timing. Amounts are strings,
 * integralDed is a nullable Integer and paymentType is a plain int, so an unset paymentType reads
 * 0 while an unset integralDed reads null. Pickup windows come as four strings, a morning from/to
 * pair and an afternoon from/to pair.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

/**
 * 订单详情：items 是订单商品
 */
public class OrderModel {
    /**
     * Ordered entries; null when absent, so check before iterating.
     */
    private List<CartModel> items;
    private String orderNo;
    /**
     * status holds the code and statusName the text to show; they are set separately, so a caller
     * updating one must also update the other.
     */
    private String status;
    private String statusName;
    /**
     * amount, shouldAmount and discountAmount are money values as text; parse them, for example
     * with BigDecimal rather than float, to avoid rounding when comparing or subtracting.
     */
    private String amount;
    private String shouldAmount;
    private String discountAmount;
    /**
     * Points deducted for this order; it is an Integer, so it is null when absent and must be
     * checked before unboxing into an int.
     */
    private Integer integralDed;
    /**
     * Payment method code paired with paymentName; it is an int, so it reads 0 when unset, which
     * cannot be told apart from a real code of 0.
     */
    private int paymentType;
    private String paymentName;
    /**
     * isPayPassword and needInvoice are flags kept as strings; their accepted values are not
     * defined here, so compare them against the exact strings the caller expects.
     */
    private String isPayPassword;
    private String needInvoice;
    private String invoiceName;
    private String invoiceTitle;
    /**
     * Address id is text here, while InvoiceBean rows use an int addressId; convert one side when
     * matching the two.
     */
    private String addressId;
    private String machineId;
    private String equipmentNo;
    private String mealAddr;
    /**
     * The morning window runs amFrom to amTo and the afternoon window pmFrom to pmTo, all as text;
     * any time comparison needs parsing.
     */
    private String amFrom;
    private String amTo;
    private String pmFrom;
    private String pmTo;
    /**
     * Order timestamps addTime, takeDate, outDate and signTime are strings in whatever format they
     * arrive.
     */
    private String addTime;
    private String takeDate;
    private String outDate;
    private String signTime;
    private String remark;

    public List<CartModel> getItems() {
        return items;
    }

    public void setItems(List<CartModel> items) {
        this.items = items;
    }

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

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShouldAmount() {
        return shouldAmount;
    }

    public void setShouldAmount(String shouldAmount) {
        this.shouldAmount = shouldAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Integer getIntegralDed() {
        return integralDed;
    }

    public void setIntegralDed(Integer integralDed) {
        this.integralDed = integralDed;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getIsPayPassword() {
        return isPayPassword;
    }

    public void setIsPayPassword(String isPayPassword) {
        this.isPayPassword = isPayPassword;
    }

    public String getNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(String needInvoice) {
        this.needInvoice = needInvoice;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public String getMealAddr() {
        return mealAddr;
    }

    public void setMealAddr(String mealAddr) {
        this.mealAddr = mealAddr;
    }

    public String getAmFrom() {
        return amFrom;
    }

    public void setAmFrom(String amFrom) {
        this.amFrom = amFrom;
    }

    public String getAmTo() {
        return amTo;
    }

    public void setAmTo(String amTo) {
        this.amTo = amTo;
    }

    public String getPmFrom() {
        return pmFrom;
    }

    public void setPmFrom(String pmFrom) {
        this.pmFrom = pmFrom;
    }

    public String getPmTo() {
        return pmTo;
    }

    public void setPmTo(String pmTo) {
        this.pmTo = pmTo;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getTakeDate() {
        return takeDate;
    }

    public void setTakeDate(String takeDate) {
        this.takeDate = takeDate;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
