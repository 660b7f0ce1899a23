/*
 * Describes one product category at a meal point, with an Integer id that may be null and a cart
 * item count kept as text.
 */
package cn.evvibex.lunch.bean;

/**
 * 餐点的商品分类
 */
public class MachineCategroyModel {
    private Integer categoryId;
    private String categoryName;
    /**
     * Count of cart items in this category as a string; parse it before any arithmetic or
     * comparison.
     */
    private String cartCategoryItemCount;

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

    public String getCartCategoryItemCount() {
        return cartCategoryItemCount;
    }

    public void setCartCategoryItemCount(String cartCategoryItemCount) {
        this.cartCategoryItemCount = cartCategoryItemCount;
    }
}
