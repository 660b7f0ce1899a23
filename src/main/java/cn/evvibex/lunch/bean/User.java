/*
 * Holds the logged-in user: identity, profile, contact and email fields, a region given as numeric
 * codes with names, and a points balance. Per the class comment, sex is "1" or "2"; the region
 * codes and integral are ints, so an unset value reads 0, while an unset string reads null.
 */
package cn.evvibex.lunch.bean;

/**
 * 登录用户：sex "1" 男 "2" 女；province、city、county 是地区编号
 */
public class User {
    /**
     * userId is a string, so compare ids with equals.
     */
    private String userId;
    private String telephone;
    private String nickName;
    private String logoUrl;
    /**
     * Check it in the form "1".equals(sex), which returns false for a null sex instead of
     * throwing.
     */
    private String sex;
    private String birthday;
    private String height;
    private String weight;
    private String email;
    private String emailStatus;
    /**
     * Account status as a string; its values are not defined here.
     */
    private String status;
    /**
     * province, city and county are ints paired with name strings; set both halves together, since
     * nothing here keeps them in step. Province areaId values are strings, so parse them first,
     * for example Integer.parseInt("12") gives 12.
     */
    private int province;
    private String provinceName;
    private int city;
    private String cityName;
    private int county;
    private String countyName;
    /**
     * Points balance as an int, while Integral and My carry points as strings; parse those before
     * storing them here.
     */
    private int integral;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
