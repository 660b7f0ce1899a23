/*
 * Wraps a response's data object, which is null until set, for one coupon's detail. DataBean holds
 * the coupon's name, amount, money and integral conditions, and three times. All are strings, so
 * nothing is parsed, compared or checked here.
 */
package cn.evvibex.lunch.bean;

/**
 * 优惠券详情
 */
public class CouponDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Java allows a DataBean to be created without an enclosing CouponDetail.
     */
    public static class DataBean {
        private String couponName;
        /**
         * money, moneyCondition and integralCondition are text and need parsing before any
         * comparison.
         */
        private String money;
        private String moneyCondition;
        private String integralCondition;
        /**
         * Spelled effectieTime, and its accessors use the same spelling.
         */
        private String effectieTime;
        private String invalidTime;
        /**
         * A field named getTime, which gives the accessors getGetTime and setGetTime.
         */
        private String getTime;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoneyCondition() {
            return moneyCondition;
        }

        public void setMoneyCondition(String moneyCondition) {
            this.moneyCondition = moneyCondition;
        }

        public String getIntegralCondition() {
            return integralCondition;
        }

        public void setIntegralCondition(String integralCondition) {
            this.integralCondition = integralCondition;
        }

        public String getEffectieTime() {
            return effectieTime;
        }

        public void setEffectieTime(String effectieTime) {
            this.effectieTime = effectieTime;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public String getGetTime() {
            return getTime;
        }

        public void setGetTime(String getTime) {
            this.getTime = getTime;
        }
    }
}
