/*
 * Groups cart entries under one machine: machineId names the machine and carts holds its CartModel
 * items, which is null if never set.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

/**
 * 一个餐点的购物车商品
 */
public class MachineGroupOrder {
    private String machineId;
    private List<CartModel> carts;

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public List<CartModel> getCarts() {
        return carts;
    }

    public void setCarts(List<CartModel> carts) {
        this.carts = carts;
    }
}
