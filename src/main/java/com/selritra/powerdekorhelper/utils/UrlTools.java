/*
 * Holds the base addresses of the app's backend services as string constants. It groups test and
 * production hosts for the app API, common resources, update checks, seller and chat endpoints, a
 * websocket and news. Each value ends in a slash or a question mark, so callers append an endpoint
 * name or parameters directly.
 */
package com.selritra.powerdekorhelper.utils;

public class
UrlTools {
    static public final String Test = "http://203.0.113.10:9100/dekor_test/app/";


    static public final String CommonAddress = "http://www.server.example/shop-web/common/";

    static public final String AppUpdateUrl = "http://203.0.113.20:9000/selritra/am/api/";


    //正式
    static public final String Formal = "http://www.server.example/dekor/app/";
    static public final String TestLZ = "http://192.168.1.78:8080/shop-web/app/";
    static public final String TestL = "http://192.168.1.71:8080/shop-web/app/";


    //环信  用于用户之间的聊天连接  正式环境
    static public final String HuanXinUrl1 = "http://www.server.example/shop-web/app/";
    static public final String HuanXinUrl2 = "http://a1.easemob.com/YOUR_ORG_NAME/YOUR_APP_NAME/";

    static public final String SellerAddress = "http://www.server.example/shop-web/app/";
    static public final String SellerAddressTest = "http://www.server.example/shop-web/app/";

    static public final String Services = "http://www.server.example/dekor/app/";


    //websocket
    static public final String WSUrl = "ws://203.0.113.10:9080/dekor/app/websocket/";

    //资讯
    static public final String NewsUrl = "http://www.server.example/dekor/helper/";


    /**
     * The query follows a # route, so its parameters stay in the URL fragment, which browsers do
     * not send to the server.
     */
    static public final String HelpAndFeedback = "http://www.server.example/mp/app/index.html#/personal_help_box/personal_help_details?";
}
