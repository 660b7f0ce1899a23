/*
 * Holds a card name, a limit and a from time and a to time, all as Strings.
 */
package cn.evvibex.lunch.bean;

public class SupCard {
    private String cardname;
    private String fromtime;
    private String limit;
    private String totime;

    /**
     * Leaves all four fields null until setters run.
     */
    public SupCard() {
    }

    /**
     * Parameters run cardname, limit, fromtime, totime, unlike the field order; new SupCard("A",
     * "3", "x", "y") sets limit to "3" and fromtime to "x".
     */
    public SupCard(String cardname, String limit, String fromtime, String totime) {
        this.cardname = cardname;
        this.fromtime = fromtime;
        this.limit = limit;
        this.totime = totime;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getFromtime() {
        return fromtime;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getTotime() {
        return totime;
    }

    public void setTotime(String totime) {
        this.totime = totime;
    }
}
