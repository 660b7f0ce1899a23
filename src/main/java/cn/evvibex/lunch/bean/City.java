/*
 * Bean for one city, holding its area id, its name and the County entries under it. The counties
 * list is null until set and is kept as given.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

public class City {
    private String areaId;
    private String areaName;
    private List<County> counties;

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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
