/*
 * Holds a user's points reply: data wraps a rows list whose entries each carry integral and
 * usedIntegral as strings, so any arithmetic on them needs parsing first.
 */
package cn.evvibex.lunch.bean;

import java.util.List;

/**
 * 用户积分
 */
public class Integral {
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
         * One points row; both amounts stay as text, so a caller that compares or sums them must
         * parse them and handle a null or non-numeric value.
         */
        public static class RowsBean {
            private String integral;
            private String usedIntegral;

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getUsedIntegral() {
                return usedIntegral;
            }

            public void setUsedIntegral(String usedIntegral) {
                this.usedIntegral = usedIntegral;
            }
        }
    }
}
