/*
 * Holds a points history reply: data wraps a rows list, one entry per points change, each tied to
 * an order number and a creation time.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

/**
 * 积分记录：status "1" 获得，"2" 使用
 */
public class IntegralRecord {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One history entry; all four fields are strings and read null when a value was never set.
         */
        public static class RowsBean {
            /**
             * Per the class comment, "1" marks points gained and "2" points used; it is kept as a
             * string, so compare with equals rather than ==.
             */
            private String status;
            /**
             * The amount of this change as text; read it together with status to know whether
             * points were gained or used.
             */
            private String integral;
            private String orderNo;
            private String createTime;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
