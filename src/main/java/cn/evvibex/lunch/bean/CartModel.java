/*
 * Bean used for both cart items and order items, mapped by xUtils to the CartModel table. Each
 * field maps to a column of the same name. The table's schema comes from these annotations, and
 * ApplicationCustom opens g.db with version 1 and no upgrade handler.
 */
package cn.evvibex.lunch.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 购物车商品 / 订单商品，也是本地购物车表
 */
@Table(name = "CartModel")
public class CartModel {

    /**
     * The only key; no other column is declared unique, so two rows may hold the same itemId and
     * machineId.
     */
    @Column(name = "id", isId = true)    //主键id
    private int id;
    /**
     * itemId, machineId and stock are Integer wrappers and may be null, while quantity and
     * isReviewed are ints that default to 0.
     */
    @Column(name = "itemId")    //商品id
    private Integer itemId;
    @Column(name = "machineId")    //机器id
    private Integer machineId;
    @Column(name = "itemName")
    private String itemName;
    @Column(name = "itemImg")
    private String itemImg;
    @Column(name = "price")    //单价
    private String price;
    @Column(name = "activitiesPrice")    //活动价，为空时按单价
    private String activitiesPrice;
    /**
     * An int, so a row stored without a quantity reads back as 0.
     */
    @Column(name = "quantity")    //数量
    private int quantity;
    @Column(name = "stock")    //库存
    private Integer stock;
    @Column(name = "checkQuantity")
    private String checkQuantity;
    @Column(name = "source")
    private String source;
    @Column(name = "taste")
    private String taste;
    @Column(name = "isReviewed")    //0 未评价，1 已评价
    private int isReviewed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getMachineId() {
        return machineId;
    }

    public void setMachineId(Integer machineId) {
        this.machineId = machineId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActivitiesPrice() {
        return activitiesPrice;
    }

    public void setActivitiesPrice(String activitiesPrice) {
        this.activitiesPrice = activitiesPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getCheckQuantity() {
        return checkQuantity;
    }

    public void setCheckQuantity(String checkQuantity) {
        this.checkQuantity = checkQuantity;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public int getIsReviewed() {
        return isReviewed;
    }

    public void setIsReviewed(int isReviewed) {
        this.isReviewed = isReviewed;
    }
}
