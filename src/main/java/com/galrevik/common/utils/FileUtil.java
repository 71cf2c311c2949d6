/*
 * Helper for closing streams without checked exceptions.
 */
package com.galrevik.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class FileUtil {

    /**
     * Closes quietly; null is skipped.
     */
    public static void closeIO(Closeable closeable) {
        if (closeable == null) return;
        try {
            // An IOException from close is printed and swallowed, so the caller never sees it.
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
