package com.galrevik.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Des:数据类工具库
 * <p>
 */

public class DataUtil {

    /**
     * 判断字符串对象Obj == “” 或Obj == null 或Obj == “null” 则返回true
     *
     * @param str
     * @return boolean true 表示 str是空 false 表示对象不是空
     */
    public static boolean isNullString(String str) {
        // Treats null, empty and the literal text "null" as empty; the check is case-sensitive, so
        // "NULL" counts as non-empty.
        boolean ret;
        if ((str == null) || (str.length() == 0))
            ret = true;
        else if ("".equals(str))
            ret = true;
        else if ("null".equals(str))
            ret = true;
        else
            ret = false;

        return ret;
    }

    /**
     * 输入流转回字节数组
     *
     * @param is 输入流
     * @return 字节数组
     */
    public static byte[] inputStream2Bytes(InputStream is) {
        ByteArrayOutputStream out = input2OutputStream(is);
        return out == null ? null : out.toByteArray();
    }

    /**
     * 字节数组转输入流
     *
     * @param bytes 字节数组
     * @return 输入流
     */
    public static InputStream bytes2InputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    /**
     * 输出流转回字节数组
     *
     * @param out 输出流
     * @return 字节数组
     */
    public static byte[] outputStream2Bytes(OutputStream out) {
        // out must be a ByteArrayOutputStream; any other stream makes this cast throw
        // ClassCastException.
        if (out == null) return null;
        return ((ByteArrayOutputStream) out).toByteArray();
    }

    /**
     * 字节数组转输出流
     *
     * @param bytes 字节数组
     * @return 输出流
     */
    public static OutputStream bytes2OutputStream(byte[] bytes) {
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            os.write(bytes);
            return os;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtil.closeIO(os);
        }
    }

    /**
     * 输入流转回字符串
     *
     * @param is      输入流
     * @param charset 指定编码格式
     * @return 字符串
     */
    public static String inputStream2String(InputStream is, String charset) {
        // Returns null without reading when is is null or charset is null, empty or "null"; an
        // unknown charset name or a failed read also yields null.
        if (is == null || isNullString(charset)) return null;
        try {
            byte[] bytes = inputStream2Bytes(is);
            return bytes == null ? null : new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字符串转输入流
     *
     * @param string  字符串
     * @param charset 指定编码格式
     * @return 输入流
     */
    public static InputStream string2InputStream(String string, String charset) {
        if (string == null || isNullString(charset)) return null;
        try {
            return new ByteArrayInputStream(string.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 输出流转回字符串
     *
     * @param out     输出流
     * @param charset 指定编码格式
     * @return 字符串
     */
    public static String outputStream2String(OutputStream out, String charset) {
        if (out == null) return null;
        try {
            return new String(outputStream2Bytes(out), charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字符串转输出流
     *
     * @param string  字符串
     * @param charset 指定编码格式
     * @return 输出流
     */
    public static OutputStream string2OutputStream(String string, String charset) {
        if (string == null || isNullString(charset)) return null;
        try {
            return bytes2OutputStream(string.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 输入流转输出流
     *
     * @param in 输入流
     * @return 输出流
     */
    public static ByteArrayOutputStream input2OutputStream(InputStream in) {
        // Reads in 1024-byte chunks until read returns -1, so the whole stream is held in memory.
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The input stream is passed to closeIO on success and on failure, so callers must not
            // reuse it.
            FileUtil.closeIO(in);
        }
    }

    /**
     * byte(字节)根据长度转成kb(千字节)和mb(兆字节)
     *
     * @param bytes 字节数
     * @return 带字节单位的字符串
     */

    public static String byte2FitSize(long bytes) {
        // Units step by 1024: 1024 = 1KB, 1048576 = 1MB, 1073741824 = 1GB. For example 1536 bytes
        // gives 1536 / 1024 = 1.5, printed as "1.500KB"; the decimal mark follows the default
        // locale. Negative input returns a message text, not a size.
        if (bytes < 0) {
            return "shouldn't be less than zero!";
        } else if (bytes < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) bytes);
        } else if (bytes < 1048576) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) bytes / 1024);
        } else if (bytes < 1073741824) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) bytes / 1048576);
        } else {
            return String.format(Locale.getDefault(), "%.3fGB", (double) bytes / 1073741824);
        }
    }
}
