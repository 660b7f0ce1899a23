/*
 * Bean for one machine shown on the home page. It keeps ids, names, counts and the address as
 * strings, distance as a double and quantity as an int, with plain accessors and no checks of its
 * own.
 */
package cn.evvibex.lunch.bean;

/**
 * 首页的餐点（机器）
 */
public class HomePageMachineModel {
    private String machineId;
    private String machineName;
    private String activitiesType;
    private String itemCount;
    /**
     * A double, so an unset distance reads as 0.0.
     */
    private double distance;
    private String address;
    /**
     * itemCount and userCartItemCount are text, so any count arithmetic needs parsing first.
     */
    private String userCartItemCount;
    /**
     * An int, so an object whose quantity is never set reports 0.
     */
    private int quantity;

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserCartItemCount() {
        return userCartItemCount;
    }

    public void setUserCartItemCount(String userCartItemCount) {
        this.userCartItemCount = userCartItemCount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
