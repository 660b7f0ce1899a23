/*
 * One entry in a stored-value card's income and spending record. It is built through the one
 * seven-argument constructor and read through getters, and setters can change any value later.
 * Type is the only number; amount and time stay text as given.
 */
package cn.evvibex.lunch.bean;

/**
 * 储值卡收支记录：type 1 充值，2 提现，3 消费，4 退款
 */
public class ConsuRecord {
    /**
     * An int code, unlike amount, which stays as the given text and needs parsing before sums.
     */
    private int type;
    private String amount;
    /**
     * 支付方式，如 "支付宝"、"工商银行"
     */
    private String way;
    /**
     * 账户名
     */
    private String name;
    private String time;
    /**
     * 交易号
     */
    private String consuno;
    /**
     * 备注
     */
    private String extra;

    /**
     * The arguments go in the order type, amount, way, name, time, consuno, extra; swapping two of
     * the string arguments still compiles.
     */
    public ConsuRecord(int type, String amount, String way, String name, String time, String consuno, String extra) {
        this.type = type;
        this.amount = amount;
        this.way = way;
        this.name = name;
        this.time = time;
        this.consuno = consuno;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getConsuno() {
        return consuno;
    }

    public void setConsuno(String consuno) {
        this.consuno = consuno;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
