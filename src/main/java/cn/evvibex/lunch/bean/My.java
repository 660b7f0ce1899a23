/*
 * Holds the profile summary shown on the user's own page: data wraps the identity fields and three
 * balance figures, all of them strings.
 */
package cn.evvibex.lunch.bean;

/**
 * 我的页面的用户信息
 */
public class My {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickName;
        private String telephone;
        /**
         * Avatar image address as text; it is null when absent.
         */
        private String logoUrl;
        /**
         * Points, coupon and money values are strings, so their formatting comes from the source
         * and any sum or comparison needs parsing; a null means the value was absent.
         */
        private String integral;
        private String coupon;
        private String money;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
