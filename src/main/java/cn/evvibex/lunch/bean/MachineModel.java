/*
 * Describes one meal point, or machine, with identity, display text and location fields, each
 * stored as a string, so numeric uses such as sorting by distance or using the coordinates need
 * parsing first.
 */
package cn.evvibex.lunch.bean;

/**
 * 餐点（机器）
 */
public class MachineModel {
    private String machineId;
    private String machineName;
    private String activitiesType;
    private String itemCount;
    /**
     * Distance is text, and its unit and formatting are not fixed here, so show it as given or
     * parse it with care.
     */
    private String distance;
    private String address;
    private String franPhone;
    /**
     * Latitude and longitude are strings; parse both, for example with Double.parseDouble, and
     * handle null or bad input before using them as coordinates.
     */
    private String lat;
    private String lng;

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFranPhone() {
        return franPhone;
    }

    public void setFranPhone(String franPhone) {
        this.franPhone = franPhone;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
