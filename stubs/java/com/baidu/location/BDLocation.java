/*
 * Stand-in for the Baidu location SDK's BDLocation: a plain holder for one location fix (address
 * text, province, city, district, latitude and longitude) with getters and setters. LocationClient
 * fills it in.
 */
package com.baidu.location;

public class BDLocation {

    private String addrStr;
    private String province;
    private String city;
    private String district;
    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
