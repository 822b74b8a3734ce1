/*
 * Checks StringUtils.isPhoneNumAvaliable on sample numbers: eleven digits starting with 13, 14,
 * 16, 17 or 19 pass, while a 12 prefix, ten digits or a +86 prefix fail.
 */
package com.selritra.powerdekorhelper.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilsTest {

    @Test
    public void phoneNumberRuleTakesElevenDigitsOnKnownPrefixes() {
        assertTrue(StringUtils.isPhoneNumAvaliable("13800138000"));
        assertTrue(StringUtils.isPhoneNumAvaliable("17712345678"));
        assertTrue(StringUtils.isPhoneNumAvaliable("14712345678"));
        assertTrue(StringUtils.isPhoneNumAvaliable("16612345678"));
        assertTrue(StringUtils.isPhoneNumAvaliable("19912345678"));
        // This number has eleven digits, so only its 12 prefix can be what refuses it.
        assertFalse(StringUtils.isPhoneNumAvaliable("12800138000"));
        assertFalse(StringUtils.isPhoneNumAvaliable("1380013800"));
        assertFalse(StringUtils.isPhoneNumAvaliable("+8613800138000"));
    }

}
