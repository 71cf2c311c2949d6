/* Stand-in for React Native (not runnable on the JVM): makes maps for the JavaScript, here plain
 * Java maps. */
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    private static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {

        @Override
        public String getString(String name) {
            return (String) get(name);
        }

        @Override
        public int getInt(String name) {
            return ((Number) get(name)).intValue();
        }

        @Override
        public void putString(String key, String value) {
            put(key, value);
        }
    }
}
