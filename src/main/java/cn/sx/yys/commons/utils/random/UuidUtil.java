/*
 * Produces random version 4 UUID strings, either in the standard hyphenated form or with the
 * hyphens stripped.
 */
package cn.sx.yys.commons.utils.random;

import java.util.UUID;

/**
 * @program: yys
 * @description: UuidUtil
 *
 **/
public class UuidUtil {

    /**
     * 随机生成uuid
     * @return 带连字符的uuid字符串
     */
    public static String randomUUID(){
        return UUID.randomUUID().toString();
    }

    /**
     * 生成简单id，即不带连字符的32位uuid
     */
    public static String simpleUUID(){
        // The 36-character form minus its 4 hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
