package cn.telraro.shop.util;

public class ConstantUtil {

    /**
     * The token of a guest (a user who has not logged in).
     */
    public static final String DEFAULT_TOKEN = "guest";
}
