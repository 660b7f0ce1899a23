/*
 * Describes one item as stocked in a single machine: its ids, category, two prices, activity price
 * and type, image, taste, stock in that machine and how many the current user has in the cart.
 * Getters and setters store values unchanged. Ids are mixed: the item id is a primitive int, while
 * the machine and category ids are nullable Integers.
 */
package cn.evvibex.lunch.bean;

public class MachineItemsModel {
    private String activitisPrice;//活动价格
    private String checkQuantity;//临界人数
    private String activitiesType;//商品类型
    /**
     * A String flag with no allowed values defined here; isCollect below works the same way.
     */
    private String isUsed;
    private Integer machineId;
    /**
     * Primitive int, so an unset item reads 0 and cannot be null; copying from a nullable Integer
     * id needs a null check first.
     */
    private int itemId;//商品id
    private String itemName;// 商品名称
    /**
     * Nullable Integer, so an absent category reads null rather than 0.
     */
    private Integer categoryId;//商品类别id
    private String categoryName;//商品类别
    /**
     * Prices and the activity price are Strings, so sums or comparisons need parsing first.
     */
    private String pcPrice;//商品RMB售价  pc传入
    private String appPrice;//商品RMB售价 app传入
    private String imgUri;//商品图片path
    /**
     * An Integer per machine; null means no value was given, which is not the same as 0 in stock.
     */
    private Integer stock;//商品在此机器中的库存
    /**
     * Cart count is a String while stock is an Integer, so comparing the two needs a conversion.
     */
    private String userCartCount;//商品在当前用户购物车的数量
    private String isCollect;
    private String taste;//商品口味

    public String getCheckQuantity() {
        return checkQuantity;
    }

    public void setCheckQuantity(String checkQuantity) {
        this.checkQuantity = checkQuantity;
    }

    public String getActivitisPrice() {
        return activitisPrice;
    }

    public void setActivitisPrice(String activitisPrice) {
        this.activitisPrice = activitisPrice;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public Integer getMachineId() {
        return machineId;
    }

    public void setMachineId(Integer machineId) {
        this.machineId = machineId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getUserCartCount() {
        return userCartCount;
    }

    public void setUserCartCount(String userCartCount) {
        this.userCartCount = userCartCount;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }
}
