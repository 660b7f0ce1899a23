/*
 * Holds an envelope of code, an untyped thirdCode, a message and a single DataEntity. It has the
 * same outer shape as Coupon, with one record instead of a list. DataEntity carries ids, an order
 * number, a create time and two code strings, all stored as given.
 */
package cn.evvibex.lunch.bean;

public class MealQrcode {

    private int code;
    private Object thirdCode;
    private String msg;
    /**
     * Null until setData runs, so callers reading getData().getQrCode() must check for null first.
     */
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setThirdCode(Object thirdCode) {
        this.thirdCode = thirdCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String createTime;
        /**
         * Both int ids read 0 when never set, so 0 cannot mark a real id apart from a missing one.
         */
        private int mealVerifyId;
        private String orderNo;
        /**
         * qrCode and verifyCode are plain Strings, stored without format checks.
         */
        private String qrCode;
        private int userId;
        private String verifyCode;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMealVerifyId(int mealVerifyId) {
            this.mealVerifyId = mealVerifyId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMealVerifyId() {
            return mealVerifyId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getQrCode() {
            return qrCode;
        }

        public int getUserId() {
            return userId;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }
}
