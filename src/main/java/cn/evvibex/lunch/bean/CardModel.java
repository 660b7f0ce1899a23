/*
 * Bean for one stored-value card. Amounts, limits, times, status and ids are kept as text, and
 * viceCardCount is the one int. It has getters and setters only, with no parsing or checks.
 */
package cn.evvibex.lunch.bean;

/**
 * 储值卡（主卡或副卡）
 */
public class CardModel {
    private String id;
    /**
     * Money, availableCredit and upperLimit are strings, so comparing or adding them needs parsing
     * first.
     */
    private String money;
    private String availableCredit;
    /**
     * An int, so a card whose data never sets it reports 0 rather than null.
     */
    private int viceCardCount;
    private String upperLimit;
    private String time1;
    private String time2;
    private String status;
    private String isAllDay;
    private String machineId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(String availableCredit) {
        this.availableCredit = availableCredit;
    }

    public int getViceCardCount() {
        return viceCardCount;
    }

    public void setViceCardCount(int viceCardCount) {
        this.viceCardCount = viceCardCount;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsAllDay() {
        return isAllDay;
    }

    public void setIsAllDay(String isAllDay) {
        this.isAllDay = isAllDay;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }
}
