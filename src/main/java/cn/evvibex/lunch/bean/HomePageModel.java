/*
 * Groups one home page payload: a message count plus four lists, three of Ad and one of
 * HomePageMachineModel. Each is stored and returned by reference, without copying or checks.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

public class HomePageModel {
    /**
     * Integer, not int, so it can be null; unboxing it into an int while unset throws
     * NullPointerException.
     */
    private Integer messageCount;
    private List<Ad> adDatas;
    private List<HomePageMachineModel> machineDatas;
    /**
     * The two suspend lists are kept apart, and nothing here keeps them in step with adDatas or
     * with each other.
     */
    private List<Ad> appSuspendADDatas;
    private List<Ad> pcSuspendADDatas;

    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public List<Ad> getAdDatas() {
        return adDatas;
    }

    public void setAdDatas(List<Ad> adDatas) {
        this.adDatas = adDatas;
    }

    public List<HomePageMachineModel> getMachineDatas() {
        return machineDatas;
    }

    public void setMachineDatas(List<HomePageMachineModel> machineDatas) {
        this.machineDatas = machineDatas;
    }

    public List<Ad> getAppSuspendADDatas() {
        return appSuspendADDatas;
    }

    public void setAppSuspendADDatas(List<Ad> appSuspendADDatas) {
        this.appSuspendADDatas = appSuspendADDatas;

    }

    public List<Ad> getPcSuspendADDatas() {
        return pcSuspendADDatas;
    }

    public void setPcSuspendADDatas(List<Ad> pcSuspendADDatas) {
        this.pcSuspendADDatas = pcSuspendADDatas;
    }
}
