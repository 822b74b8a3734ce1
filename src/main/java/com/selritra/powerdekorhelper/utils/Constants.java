/*
 * Shared constants for the app: fixed message texts for failed operations, integer request codes,
 * string keys for stored values, numeric identifiers, and a storage path and base address. Every
 * field is static. Most are final, but videoDownloadAction, APK_SAVE_PATH and shareBgImageUrl1 can
 * be reassigned at run time.
 */
package com.selritra.powerdekorhelper.utils;

import android.os.Environment;

import java.io.File;

public class Constants {

    public static final String IS_LOGIN = "is_login";
    public static final String LOGIN_ERROR_INFO = "登录失败，请重试";
    public static final String REPORT_ERROR = "报备失败，请重试";
    public static final String SIGN_FAIL_INFO = "抱歉,签到失败";
    public static final String COMMIT_ERROR_INFO = "提交失败，请重试";
    public static final String OFF_COUPON_INFO = "核销失败，请重试";

    public static final String REQUEST_ERROR_INFO = "请求失败，请重试";
    public static final String ACTIVITYINFO_NULL = "暂无活动数据";
    public static final String GTEQRCODE_FAIL_INFO = "获取二维码失败，请重试";
    public static final String OFF_ORDER_ALREADY_EXIST = "抱歉，没有参加任何活动";
    public static final String NONE_CUSTOMER_INFO = "抱歉，无消费者信息";
    public static final String ORDER_CODE_EXIST = "订单编号已存在";
    public static final int CAMERA_PERMISISSION_CODE = 0x48;

    /**
     * The codes 0x01, 0x02 and 0x03 differ from each other and from CAMERA_PERMISISSION_CODE, so a
     * result tagged with one cannot be mistaken for another.
     */
    public static final int ACTIVITY_SHARE_CODE = 0x01;
    public static final int ORDER_CODE = 0x02;
    public static final int INVILITE_CODE = 0x03;
    public static final String servicePhone = "400-000-0000";
    public static final String LONGITUDE_ID = "longitude_id";
    public static final String LATITUDE_ID = "latitude_id";
    public static final String ADCODE_ID = "adcode_id";

    public static final int SellerAppId = 25;


    public static final int ServerNode3Id = 1064;
    public static final int TestNode3Id = 2152;
    public static final String Hyphenate_psw = "YOUR_HYPHENATE_PASSWORD";

    /**
     * The SHARE_ values are plain string keys, so data written under a key is no longer found if
     * its string is changed.
     */
    public static final String SHARE_NAME = "mfangyun_shared";
    public static final String SHARE_USER_ID = "user_id";
    public static final String SHARE_USER_NAME = "user_name";
    public static final String SHARE_COMPANY_NAME = "company_name";

    public static final String SHARE_USER_BIND_PHONE = "bind_phone";
    public static final String SHARE_USER_ACCOUNT = "user_account";
    public static final String SHARE_SHOP_ID = "shop_id";

    public static final String SHARE_BRAND_LOGO = "brand_logo";
    public static final String SHARE_CITY_PARTNER = "city_partner";
    public static final String SHARE_FACTORY_ID = "factory_id";
    public static final String SHARE_NODE_ID = "node_id";
    public static final String SHARE_NODE3_Image = "node3_Image_id";

   /**
    * Not final, so any code can change this action string while the app runs.
    */
   public static String videoDownloadAction = "Cache_Video_Action";

    /**
     * Built once when the class loads: the external storage root, then powerdekor/apk/, ending in
     * a separator so a file name can be added directly. For a root of /storage/emulated/0 this
     * gives /storage/emulated/0/powerdekor/apk/.
     */
    public static String APK_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + "powerdekor" + File.separator + "apk" + File.separator;

    /**
     * Ends with a slash, so a file name can be added directly to build a full image address.
     */
    public static String shareBgImageUrl1="http://www.app-host.example/file/upload/InterfaceImg/";

}
