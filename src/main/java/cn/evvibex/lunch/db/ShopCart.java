/*
 * Maps one shopping-cart row to the ShopCart table through xUtils column annotations, holding the
 * item and machine ids, name, unit price, specs, quantity and a use flag; getTotalMoney turns
 * price times quantity into a two-decimal string.
 */
package cn.evvibex.lunch.db;

import java.text.DecimalFormat;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 购物车表
 */
@Table(name="ShopCart")
public class ShopCart
{

    @Column(name = "id", isId = true)    //主键id
    private int id;

    @Column(name = "itemId")    //商品id
    private String itemId;
    @Column(name = "machineId")    //机器id
    private String machineId;

    @Column(name = "itemName")    //商品名称
    private String itemName;
    /**
     * Unit price kept as text; getTotalMoney parses it with Float.valueOf, so it must hold a
     * number such as "12.5" or that call throws.
     */
    @Column(name = "appPrice")    //单价
    private String appPrice;
    @Column(name = "specs")    //规格名称
    private String specs;

    /**
     * Boxed quantity; it must be set before getTotalMoney, which unboxes it in the multiplication.
     */
    @Column(name = "count")    //数量
    private Integer count;
    @Column(name = "bUse")    //是否使用
    private boolean bUse;

    public String getTotalMoney()
    {
        float price = Float.valueOf( appPrice);
        // The product is computed in float, so small binary rounding can occur; the two-decimal
        // format below hides it.
        float result=price*count;
        // Always two decimals, e.g. "12.5" times 3 gives "37.50", and 0.5 gives "0.50".
        DecimalFormat df   = new DecimalFormat("0.00");
        return df.format(result);
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    public String getAppPrice()
    {
        return appPrice;
    }

    public void setAppPrice(String appPrice)
    {
        this.appPrice = appPrice;
    }

    public String getSpecs()
    {
        return specs;
    }

    public void setSpecs(String specs)
    {
        this.specs = specs;
    }

    public Integer getCount()
    {
        return count;
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public boolean isbUse()
    {
        return bUse;
    }

    public void setbUse(boolean bUse)
    {
        this.bUse = bUse;
    }

    public String getMachineId()
    {
        return machineId;
    }

    public void setMachineId(String machineId)
    {
        this.machineId = machineId;
    }


    public String getItemId()
    {
        return itemId;
    }

    public void setItemId(String itemId)
    {
        this.itemId = itemId;
    }


}
