/*
 * Wraps the response's data object, which is null until set. Its isA and isC flags stay strings,
 * so they are compared as text rather than read as booleans.
 */
package cn.evvibex.lunch.bean;

/**
 * 可用的储值卡：isA、isC 为 "true" / "false"
 */
public class CheckCard {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String isA;
        private String isC;

        public String getIsA() {
            return isA;
        }

        public void setIsA(String isA) {
            this.isA = isA;
        }

        public String getIsC() {
            return isC;
        }

        public void setIsC(String isC) {
            this.isC = isC;
        }
    }
}
