/*
 * Describes one item in full. It covers activity fields for timed or discounted offers and
 * catalogue data such as category, name, prices, specs and stock. It also covers the machine
 * holding the item with its location and distance, the review summary and the meal set parts.
 * Every field has a getter and setter that store or return the value unchanged. Most
 * numeric-looking values are Strings or nullable Integers, so an absent value reads null, while
 * distance is a primitive double that reads 0.0 when never set.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

public class ItemModel {
    /**
     * The start and end times are both raw Strings; nothing here parses or compares them, so a
     * start after the end is stored as is.
     */
    private String activitieStartTime;//活动开始时间
    private String isExchange;//是否积分兑换
    /**
     * Stored as a String, so a limit must be parsed before any count comparison, and a non-numeric
     * value is accepted here.
     */
    private String userQuantity;//兑换次数限制
    /**
     * Integer, so null marks an unknown count, and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer joinUserCount;//参加活动人数
    private String checkQuantity;//临界人数
    private String activiesEndTime;//活动结束时间
    private String activitiesType;//商品类型
    /**
     * Held apart from pcPrice and appPrice; no rule here ties the activity price to either of
     * them.
     */
    private String activitisPrice;//商品活动折扣价格
    /**
     * A nullable Integer here, while MachineItemsModel.setItemId takes a primitive int, so passing
     * a null itemId across unboxes and throws NullPointerException.
     */
    private Integer itemId;//商品id
    /**
     * The category id and its name are set on their own, and nothing keeps them matching.
     */
    private Integer category;//分类id
    private String categoryName;//商品分类
    private String itemName;//商品名称
    private String shortName;//商品简称
    /**
     * Two prices kept as Strings, one per client type; they are not parsed or compared here.
     */
    private String pcPrice;//商品售价    PC传入
    private String appPrice;//商品售价    APP传入
    private String profile;//商品简介
    private String specs;//商品规格
    private String heatTime;//加热时长
    private String keyWords;//关键字
    /**
     * These yes/no flags are Strings and no values are fixed here, so callers must agree on how
     * true and false are spelled.
     */
    private String isOnSale;//是否在售
    private String isRecommend;//是否推荐
    private String isCoupon;//是否支持券
    private String brand;//商品品牌
    private String createTime;//商品创建时间
    /**
     * Total stock is a nullable Integer here, while Collect keeps stock as a String and
     * MachineItemsModel keeps a per-machine Integer.
     */
    private Integer stock;//商品总库存数量
    /**
     * Sales is a String, so sorting by it needs numeric parsing first; plain text comparison would
     * put "10" before "9".
     */
    private String sales;//销量
    private String imgUri;//商品原图路径
    /**
     * The set contents appear in two forms, this raw String and the mealSets list, and nothing
     * here derives one from the other.
     */
    private String childItems;//套餐
    private String equipmentNo;
    private String taste;//商品口味
    /**
     * Machine id is an Integer here but a String in Collect.
     */
    private Integer machineId;//售货机id
    private String machineName;//售货机名称
    /**
     * Coordinates stay as text, and distance is not derived from them here; an unset distance
     * reads 0.0.
     */
    private String lng;//经度
    private String lat;//纬度
    private double distance;//距离
    private String address;//地址

    /**
     * Each MealSetModel entry carries its own item id, child item id and count; the list is null
     * until set.
     */
    private List<MealSetModel> mealSets;

    private List<ReviewModel> reviews;

    /**
     * The average and the count are stored values, not computed from reviews, so they can differ
     * from the list size.
     */
    private String avgReview;//商品平均评价
    private Integer reviewNums;//评论数
    private String isCollect;//是否收藏

    public String getActivitieStartTime() {
        return activitieStartTime;
    }

    public void setActivitieStartTime(String activitieStartTime) {
        this.activitieStartTime = activitieStartTime;
    }

    public String getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(String isExchange) {
        this.isExchange = isExchange;
    }

    public String getUserQuantity() {
        return userQuantity;
    }

    public void setUserQuantity(String userQuantity) {
        this.userQuantity = userQuantity;
    }

    public Integer getJoinUserCount() {
        return joinUserCount;
    }

    public void setJoinUserCount(Integer joinUserCount) {
        this.joinUserCount = joinUserCount;
    }

    public String getCheckQuantity() {
        return checkQuantity;
    }

    public void setCheckQuantity(String checkQuantity) {
        this.checkQuantity = checkQuantity;
    }

    public String getActiviesEndTime() {
        return activiesEndTime;
    }

    public void setActiviesEndTime(String activiesEndTime) {
        this.activiesEndTime = activiesEndTime;
    }

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
        this.activitiesType = activitiesType;
    }

    public String getActivitisPrice() {
        return activitisPrice;
    }

    public void setActivitisPrice(String activitisPrice) {
        this.activitisPrice = activitisPrice;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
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

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getHeatTime() {
        return heatTime;
    }

    public void setHeatTime(String heatTime) {
        this.heatTime = heatTime;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChildItems() {
        return childItems;
    }

    public void setChildItems(String childItems) {
        this.childItems = childItems;
    }

    public List<MealSetModel> getMealSets() {
        return mealSets;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getMealSets.
     */
    public void setMealSets(List<MealSetModel> mealSets) {
        this.mealSets = mealSets;
    }

    public List<ReviewModel> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewModel> reviews) {
        this.reviews = reviews;
    }

    public String getAvgReview() {
        return avgReview;
    }

    public void setAvgReview(String avgReview) {
        this.avgReview = avgReview;
    }

    public Integer getReviewNums() {
        return reviewNums;
    }

    public void setReviewNums(Integer reviewNums) {
        this.reviewNums = reviewNums;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public Integer getMachineId() {
        return machineId;
    }

    public void setMachineId(Integer machineId) {
        this.machineId = machineId;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
