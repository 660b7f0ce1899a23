/*
 * Describes one part of a meal set: an item id and name, two price strings, a child item id, a
 * count and an image path. Each field is stored and returned unchanged by its getter and setter.
 */
package cn.evvibex.lunch.bean;

public class MealSetModel {
    private Integer itemId;//商品id
    private String itemName;//商品名称
    private String pcPrice;//商品售价    PC传入
    private String appPrice;//商品售价    APP传入
    /**
     * Nullable Integer, so a part with no child id reads null; nothing here checks it against
     * itemId.
     */
    private Integer childItem;//子商品id
    /**
     * The count is a nullable Integer, so multiplying it by a parsed price needs a null check,
     * since unboxing null throws NullPointerException.
     */
    private Integer itemNum;//数量
    private String imgUri;

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPcPrice() {
        return pcPrice;
    }

    public void setPcPrice(String pcPrice) {
        this.pcPrice = pcPrice;
    }

    public String getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(String appPrice) {
        this.appPrice = appPrice;
    }

    public Integer getChildItem() {
        return childItem;
    }

    public void setChildItem(Integer childItem) {
        this.childItem = childItem;
    }

    public Integer getItemNum() {
        return itemNum;
    }

    public void setItemNum(Integer itemNum) {
        this.itemNum = itemNum;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }
}
