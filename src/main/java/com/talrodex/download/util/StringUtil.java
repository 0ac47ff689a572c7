/*
 * Null-safe emptiness test: true for null or length 0, false for a string of only spaces.
 */
package com.talrodex.download.util;

/**
 * 字符串相关的操作工具类
 */
public class StringUtil {

    /**
     * 字符串是否为null或空串
     * @param str
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
