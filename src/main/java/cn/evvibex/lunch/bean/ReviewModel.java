/*
 * Holds one product review with the reviewer's nickname and avatar, a score, the review text and
 * the creation time.
 */
package cn.evvibex.lunch.bean;

/**
 * 商品评价：buyerReview 是评分，如 "4.0"
 */
public class ReviewModel {
    private String nickName;
    private String logoUrl;
    /**
     * Parse the score, for example with Float.parseFloat, before numeric use, and guard against
     * null or non-numeric text; "4.0" gives 4.0f.
     */
    private String buyerReview;
    private String buyerContent;
    /**
     * Creation time as text, shown as delivered.
     */
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBuyerReview() {
        return buyerReview;
    }

    public void setBuyerReview(String buyerReview) {
        this.buyerReview = buyerReview;
    }

    public String getBuyerContent() {
        return buyerContent;
    }

    public void setBuyerContent(String buyerContent) {
        this.buyerContent = buyerContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
