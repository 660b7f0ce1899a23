/*
 * Holds the list of invoice titles with delivery addresses: data wraps a LinkedList of rows, each
 * pairing an invoiceTitle with a recipient, a phone number and a three-level region given both as
 * numeric codes and as display names. The isCheck flag is set locally to mark which row the list
 * has selected, and it starts false on each newly built row.
 */
package cn.evvibex.lunch.bean;

import java.util.LinkedList;

/**
 * 发票抬头与收件地址列表
 */
public class InvoiceBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Typed as LinkedList, so a caller must supply that concrete type; a null here means no
         * rows were set.
         */
        private LinkedList<RowsEntity> rows;

        public LinkedList<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(LinkedList<RowsEntity> rows) {
            this.rows = rows;
        }

        public static class RowsEntity {
            /**
             * Identifier of the row; it is an int, so it reads 0 if never set.
             */
            private int addressId;
            private String status;
            private String invoiceTitle;
            private String userName;
            private String phone;
            /**
             * The province, city and county codes are ints paired with name strings; code and name
             * are set independently, so a caller changing one must update the other to keep them
             * in step.
             */
            private int province;
            private String provinceName;
            private int city;
            private String cityName;
            private int county;
            private String countyName;
            private String address;
            /**
             * Postal code stays a string, which keeps any leading zeros.
             */
            private String postCode;
            /**
             * 列表中是否选中（本地使用）
             */
            private boolean isCheck;

            public int getAddressId() {
                return addressId;
            }

            public void setAddressId(int addressId) {
                this.addressId = addressId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public int getCounty() {
                return county;
            }

            public void setCounty(int county) {
                this.county = county;
            }

            public String getCountyName() {
                return countyName;
            }

            public void setCountyName(String countyName) {
                this.countyName = countyName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPostCode() {
                return postCode;
            }

            public void setPostCode(String postCode) {
                this.postCode = postCode;
            }

            /**
             * Returns the local selection flag, which stays false until setIsCheck(true) is called
             * on this row.
             */
            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Marks or clears only this row; clearing the other rows' flags for single selection
             * is left to the caller.
             */
            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
