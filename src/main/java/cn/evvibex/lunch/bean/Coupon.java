/*
 * Holds a response-style envelope: an int code, an untyped thirdCode, a message and a list of
 * DataEntity records. It has the same outer shape as MealQrcode, with a list in place of a single
 * record. DataEntity describes one coupon entry with ids, a name, a money amount, time strings and
 * many fields typed as Object. Setters store values as given and getters return them unchanged, so
 * a caller that fills the envelope and then reads data gets back the very list it passed in.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

public class Coupon {

    /**
     * Defaults to 0 when never set; nothing here gives any value a meaning, so callers decide how
     * to read it.
     */
    private int code;
    /**
     * Typed as Object, so it can hold a value of any type or null; a caller must check its type
     * before casting.
     */
    private Object thirdCode;
    private String msg;
    /**
     * Stays null until setData runs, so callers that loop over getData without a null check will
     * throw NullPointerException.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setThirdCode(Object thirdCode) {
        this.thirdCode = thirdCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getThirdCode() {
        return thirdCode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this Coupon
     * too.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested class, so entries can be created without an outer Coupon instance.
     */
    public static class DataEntity {
        /**
         * Most fields of an entry are Object rather than a concrete type, so counts, reasons,
         * status and similar values keep whatever type was assigned and need an instanceof check
         * before use.
         */
        private Object consumeCount;
        private Object consumeReason;
        private int couponId;
        private String couponName;
        private Object couponNum;
        /**
         * Both time fields are raw Strings, with no parsing and no ordering check between them.
         */
        private String effectieTime;
        private Object getTime;
        private int id;
        private Object invalidCount;
        private Object invalidReason;
        private String invalidTime;
        /**
         * The amount is an int with no unit stated here; an unset entry reads 0.
         */
        private int money;
        private Object nickName;
        private Object orderNo;
        private Object remark;
        private Object source;
        private Object status;
        private Object telephone;
        private Object unUsedCount;
        private Object usedCount;
        private int userId;

        public void setConsumeCount(Object consumeCount) {
            this.consumeCount = consumeCount;
        }

        public void setConsumeReason(Object consumeReason) {
            this.consumeReason = consumeReason;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNum(Object couponNum) {
            this.couponNum = couponNum;
        }

        public void setEffectieTime(String effectieTime) {
            this.effectieTime = effectieTime;
        }

        public void setGetTime(Object getTime) {
            this.getTime = getTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvalidCount(Object invalidCount) {
            this.invalidCount = invalidCount;
        }

        public void setInvalidReason(Object invalidReason) {
            this.invalidReason = invalidReason;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

        public void setUnUsedCount(Object unUsedCount) {
            this.unUsedCount = unUsedCount;
        }

        public void setUsedCount(Object usedCount) {
            this.usedCount = usedCount;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public Object getConsumeCount() {
            return consumeCount;
        }

        public Object getConsumeReason() {
            return consumeReason;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public Object getCouponNum() {
            return couponNum;
        }

        public String getEffectieTime() {
            return effectieTime;
        }

        public Object getGetTime() {
            return getTime;
        }

        public int getId() {
            return id;
        }

        public Object getInvalidCount() {
            return invalidCount;
        }

        public Object getInvalidReason() {
            return invalidReason;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public int getMoney() {
            return money;
        }

        public Object getNickName() {
            return nickName;
        }

        public Object getOrderNo() {
            return orderNo;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getSource() {
            return source;
        }

        public Object getStatus() {
            return status;
        }

        public Object getTelephone() {
            return telephone;
        }

        public Object getUnUsedCount() {
            return unUsedCount;
        }

        public Object getUsedCount() {
            return usedCount;
        }

        public int getUserId() {
            return userId;
        }
    }
}
