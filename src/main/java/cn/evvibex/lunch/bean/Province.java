/*
 * Holds one province node whose areaId is a string, unlike the int province code in User and in
 * InvoiceBean rows, so matching the two needs a conversion.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

/**
 * 省（assets/address.txt 是省的 JSON 数组，省含 cities，市含 counties）
 */
public class Province {
    private String areaId;
    private String areaName;
    private List<City> cities;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
