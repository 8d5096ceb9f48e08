/*
 * Checks that UuidUtil returns lowercase hex identifiers, dashed in the 8-4-4-4-12 layout or as 32
 * plain digits, and that two successive calls differ.
 */
package cn.sx.yys.commons.utils.random;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * @program: yys
 * @description: UuidUtil测试
 *
 **/
public class UuidUtilTest {

    @Test
    public void randomUUID() {
        assertTrue(UuidUtil.randomUUID().matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
        assertNotEquals(UuidUtil.randomUUID(), UuidUtil.randomUUID());
    }

    @Test
    public void simpleUUID() {
        assertTrue(UuidUtil.simpleUUID().matches("[0-9a-f]{32}"));
        assertNotEquals(UuidUtil.simpleUUID(), UuidUtil.simpleUUID());
    }
}
