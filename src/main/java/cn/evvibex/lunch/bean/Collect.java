/*
 * Carries one record that pairs an item with a machine: item id, name, image and two prices, stock
 * and count, machine id, name and address, coordinates, distance and a sort key. Every field has a
 * plain getter and setter that store and return the value as given, with no checks, conversion or
 * copying. Numbers come in mixed forms: prices and distance are doubles, while stock, item count
 * and coordinates are Strings.
 */
package cn.evvibex.lunch.bean;

public class Collect {
    /**
     * An int that reads 0 until setCollectId is called, so 0 cannot be told apart from an unset
     * id.
     */
    private int collectId;
    private String imgUri;
    /**
     * Unset doubles read 0.0, so a price or distance of 0.0 may only mean it was never set.
     */
    private double pcPrice;
    private double appPrice;
    private String itemId;
    private String itemName;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller, and a value that is not a
     * number is stored without complaint.
     */
    private String stock;
    private String itemCount;
    private String machineId;
    private String machineName;
    private String address;
    private double distance;
    /**
     * Longitude and latitude stay as text; distance is a separate double and is not computed from
     * them here.
     */
    private String lng;
    private String lat;
    private String sortLetters;

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public void setPcPrice(double pcPrice) {
        this.pcPrice = pcPrice;
    }

    public void setAppPrice(double appPrice) {
        this.appPrice = appPrice;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getCollectId() {
        return collectId;
    }

    public String getImgUri() {
        return imgUri;
    }

    public double getPcPrice() {
        return pcPrice;
    }

    public double getAppPrice() {
        return appPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public String getStock() {
        return stock;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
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
}
