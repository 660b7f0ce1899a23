/*
 * Bean that g.parse2List fills from each row of the getActiviesByType response.
 * MainActivityCFragment chooses a row's screen by type and passes on machineId, itemId and status.
 * Apart from distance, every value is kept as the text the response gives.
 */
package cn.evvibex.lunch.bean;

/**
 * 活动专区的一行：type 为 "4" 时是餐点（机器），否则是餐品
 */
public class ActivitiesModel {
    /**
     * Held as text and compared with the string "4", not a number.
     */
    private String type;
    /**
     * Passed unchanged to the product detail screen when a row is tapped.
     */
    private String status;
    /**
     * Opened as the shop id for type "4" rows and sent with itemId for all other rows.
     */
    private String machineId;
    private String itemId;
    private String imgUri;
    private String itemName;
    /**
     * Price, stock and itemCount are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String stock;
    private String address;
    /**
     * The only numeric field of this bean.
     */
    private double distance;
    private String itemCount;
    private String rule1;
    private String rule2;
    private String rule3;
    private String equipmentNo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getRule1() {
        return rule1;
    }

    public void setRule1(String rule1) {
        this.rule1 = rule1;
    }

    public String getRule2() {
        return rule2;
    }

    public void setRule2(String rule2) {
        this.rule2 = rule2;
    }

    public String getRule3() {
        return rule3;
    }

    public void setRule3(String rule3) {
        this.rule3 = rule3;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }
}
