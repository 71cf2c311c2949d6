/*
 * Event holding a payment info string; getPayInfo returns an empty string instead of null, so
 * receivers need no null check.
 */
package cn.telraro.shop.event;

public class SendAlipayEvent {

    private String payInfo;

    public SendAlipayEvent(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayInfo() {
        if (payInfo == null) {
            return "";
        }
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
