/*
 * Holds the user detail reply used to refresh the stored user: data carries a subset of User's
 * fields with the same names and string types, so each field can be copied across one by one.
 */
package cn.evvibex.lunch.bean;

/**
 * 用户详情（刷新本地用户信息）
 */
public class UpdateUser {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Lacks User's name, avatar, region and points fields, so a refresh from this type cannot
     * update them.
     */
    public static class DataBean {
        private String sex;
        private String birthday;
        /**
         * Height and weight are text with no unit fixed here; parse them before any arithmetic.
         */
        private String height;
        private String weight;
        private String telephone;
        private String email;
        /**
         * Email verification state as a string; its values are not defined in this type.
         */
        private String emailStatus;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmailStatus() {
            return emailStatus;
        }

        public void setEmailStatus(String emailStatus) {
            this.emailStatus = emailStatus;
        }
    }
}
