/*
 * Bean holding one notice's article_id, title and content as plain strings. They are read and
 * written only through getters and setters, and nothing is parsed or checked.
 */
package cn.evvibex.lunch.bean;

/**
 * 公告/资讯
 */
public class Article {
    private String article_id;
    private String title;
    private String content;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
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
}
