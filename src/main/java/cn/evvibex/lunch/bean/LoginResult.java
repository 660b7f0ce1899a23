/*
 * Holds the fields of a login result: a token string, its expiry as a long, a user type and an
 * fUid, each stored and returned unchanged.
 */
package cn.evvibex.lunch.bean;

public class LoginResult {

    private String fToken;
    private long fTokenExptime;
    private String userType;
    private String fUid;

    public void setFToken(String fToken) {
        this.fToken = fToken;
    }

    public void setFTokenExptime(long fTokenExptime) {
        this.fTokenExptime = fTokenExptime;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFToken() {
        return fToken;
    }

    public long getFTokenExptime() {
        return fTokenExptime;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * getfUid keeps a lowercase f, so under JavaBeans naming its property is fUid, while getFToken
     * yields the property FToken.
     */
    public String getfUid() {
        return fUid;
    }

    public void setfUid(String fUid) {
        this.fUid = fUid;
    }
}
