/*
 * Two public string fields, both starting empty rather than null.
 */
package cn.evvibex.lunch.bean;

public class OrderChange {

    public String id = "";
    public String status = "";


}
