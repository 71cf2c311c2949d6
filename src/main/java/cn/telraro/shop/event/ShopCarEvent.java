/*
 * Event holding a count as a string, which the no-argument constructor leaves unset; getCount then
 * returns an empty string rather than null.
 */
package cn.telraro.shop.event;

public class ShopCarEvent {
    private String count;

    public ShopCarEvent() {
    }

    public ShopCarEvent(String count) {
        this.count = count;
    }

    public String getCount() {
        if (count == null) {
            return "";
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
