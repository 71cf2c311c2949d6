/*
 * Profile of the logged-in user, stored on MainApplication and read by HybirdNativeTool. Having
 * one set is part of what checkLoginState requires, and getNativeUserData turns its fields into
 * strings for JavaScript, so usertype 2 becomes "2".
 */
package cn.telraro.shop.entity.user;

public class UserEntity {

    private String dealerid;
    private int usertype;
    private String level;
    private String head;
    /**
     * Sent to JavaScript under the key username.
     */
    private String realname;
    private long salesid;
    /**
     * checkLoginOrderPayState is true when this is "" or "0" and false when it is "15".
     */
    private String orderid;

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public long getSalesid() {
        return salesid;
    }

    public void setSalesid(long salesid) {
        this.salesid = salesid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
