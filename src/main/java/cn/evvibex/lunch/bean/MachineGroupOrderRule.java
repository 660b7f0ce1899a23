/*
 * Stores three numbered rules, each as a plain value with an x and a y companion, all nine as
 * Strings with matching getters and setters. Nothing here parses, validates or links the values,
 * so a rule may be set without its x or y, and unset fields read null.
 */
package cn.evvibex.lunch.bean;

public class MachineGroupOrderRule {
    /**
     * The x and y fields for each rule are independent Strings; callers must parse them and handle
     * null.
     */
    private String rule1x;
    private String rule1y;
    private String rule2x;
    private String rule2y;
    private String rule3x;
    private String rule3y;

    /**
     * These are set separately from their x and y fields, and no check keeps a rule and its pair
     * in step.
     */
    private String rule1;
    private String rule2;
    private String rule3;


    public String getRule1x() {
        return rule1x;
    }

    public void setRule1x(String rule1x) {
        this.rule1x = rule1x;
    }

    public String getRule1y() {
        return rule1y;
    }

    public void setRule1y(String rule1y) {
        this.rule1y = rule1y;
    }

    public String getRule2x() {
        return rule2x;
    }

    public void setRule2x(String rule2x) {
        this.rule2x = rule2x;
    }

    public String getRule2y() {
        return rule2y;
    }

    public void setRule2y(String rule2y) {
        this.rule2y = rule2y;
    }

    public String getRule3x() {
        return rule3x;
    }

    public void setRule3x(String rule3x) {
        this.rule3x = rule3x;
    }

    public String getRule3y() {
        return rule3y;
    }

    public void setRule3y(String rule3y) {
        this.rule3y = rule3y;
    }

    public String getRule1() {
        return rule1;
    }

    public void setRule1(String rule1) {
        this.rule1 = rule1;
    }

    public String getRule2() {
        return rule2;
    }

    public void setRule2(String rule2) {
        this.rule2 = rule2;
    }

    public String getRule3() {
        return rule3;
    }

    public void setRule3(String rule3) {
        this.rule3 = rule3;
    }

}
