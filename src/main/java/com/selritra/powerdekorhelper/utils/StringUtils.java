package com.selritra.powerdekorhelper.utils;

public class StringUtils {


    //格式化省份字数   广西 宁夏 西藏 新疆 香港 澳门 只取前两个字     其他超过3个字的截取前3个
    public static String getProvinceName(String provinceName) {
        String mMrovinceName = provinceName;
        if (provinceName.contains("广西") || provinceName.contains("宁夏") || provinceName.contains("西藏")
                ||provinceName.contains("新疆")||provinceName.contains("香港")||provinceName.contains("澳门")) {
            mMrovinceName = provinceName.substring(0, 2);
        } else if (provinceName.length() > 3) {
            mMrovinceName = provinceName.substring(0, 3);
        }
        return mMrovinceName;
    }

    /**
     * 手机号合法性判断
     */
    public static Boolean isPhoneNumAvaliable(String phoneNum) {
        // Exactly 11 digits starting with 13 to 19; other prefixes, spaces or a +86 prefix fail. A
        // null number throws.
        String telRegex = "[1][3-9]\\d{9}";
        return phoneNum.matches(telRegex);
    }
}
