/*
 * Holds one message with a title, content, creation time and a read flag.
 */
package cn.evvibex.lunch.bean;

/**
 * 消息：status 0 未读，1 已读
 */
public class Message {
    /**
     * An int id, 0 until set.
     */
    private int id;
    private String title;
    private String content;
    private String createTime;
    /**
     * Per the class comment, 0 means unread and 1 read; it is an int, so a message built without
     * setStatus starts as unread.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
