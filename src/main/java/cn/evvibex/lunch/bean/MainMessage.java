/*
 * Wraps one message string, set only through the constructor and never changed afterward.
 */
package cn.evvibex.lunch.bean;

public class MainMessage {

    private String msg;

    public MainMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
