/*
 * Bean for one home-page advert, holding its title, link and image path as plain strings with
 * getters and setters, and no checks of its own.
 */
package cn.evvibex.lunch.bean;

/**
 * 首页广告：uri 是图片路径（拼在 ApiConfig.HOST 后），url 是点击打开的网页
 */
public class Ad {
    private String title;
    private String url;
    private String uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
