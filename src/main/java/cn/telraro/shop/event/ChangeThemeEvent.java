/*
 * Event carrying a theme type string that HybirdNativeTool posts on EventBus; getType turns a null
 * type into an empty string.
 */
package cn.telraro.shop.event;

public class ChangeThemeEvent {
    private String type;

    public ChangeThemeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
