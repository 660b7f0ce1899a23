/*
 * Holds the reply to a payment order request: code is the top-level result, and data.data carries
 * the arguments handed to the WeChat, Alipay or UnionPay client. One DataBean serves all three
 * channels, so only the fields a channel uses are filled and the rest stay null. The package field
 * is mapped for both Gson and fastjson, since its JSON key is a Java keyword.
 */
package cn.evvibex.lunch.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * 支付下单结果：data.data 是交给微信、支付宝或银联客户端的参数
 */
public class PayBean {
    /**
     * Result code as an int, 0 when absent.
     */
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle wrapper; reaching the channel fields takes getData().getData(), and either level may
     * be null.
     */
    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * 微信：appid、partnerid、prepayid、package、noncestr、timestamp、sign；
         * 支付宝：appSign 是订单信息；银联：appSign 是交易流水号
         */
        public static class DataBean {
            /**
             * appid through sign are the WeChat arguments and should be passed on unchanged.
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * JSON 的键是 "package"（Java 关键字）
             */
            @SerializedName("package")
            @JSONField(name = "package")
            private String package_;
            private String noncestr;
            private String timestamp;
            private String sign;
            /**
             * appSign carries the Alipay order info or the UnionPay serial number, so its meaning
             * depends on the channel the caller chose.
             */
            private String appSign;
            private String subject;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            /**
             * The annotation on the accessors keeps fastjson using the key "package" when it goes
             * through the getter and setter rather than the field.
             */
            @JSONField(name = "package")
            public String getPackage_() {
                return package_;
            }

            @JSONField(name = "package")
            public void setPackage_(String package_) {
                this.package_ = package_;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getAppSign() {
                return appSign;
            }

            public void setAppSign(String appSign) {
                this.appSign = appSign;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }
        }
    }
}
