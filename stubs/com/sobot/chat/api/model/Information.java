/* Stand-in for the Sobot customer-service chat (not served): who opens the chat. */
package com.sobot.chat.api.model;

public class Information {

    private String app_key;
    private String user_name;
    private String face;
    private String partnerid;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    @Override
    public String toString() {
        return "app_key=" + app_key + ", user_name=" + user_name + ", face=" + face
                + ", partnerid=" + partnerid;
    }
}
