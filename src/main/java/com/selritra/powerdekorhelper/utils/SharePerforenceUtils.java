/*
 * Keeps the signed-in user's session values (login flag, ids, names, phone, company, area code and
 * coordinates) in one private SharedPreferences file behind a process-wide instance. getInstance
 * must run first, because the constructor reads the context it stores. Each setter writes through
 * the shared editor and commits synchronously, and each getter falls back to a default when its
 * key is missing.
 */
package com.selritra.powerdekorhelper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePerforenceUtils {
    private static SharePerforenceUtils sharedUtile=null;
    /**
     * Overwritten by every getInstance call, but read only when an instance is constructed.
     */
    private static Context mContext;
    public static SharedPreferences mPreferences;
    public SharedPreferences.Editor mEditor;


    /**
     * The first context passed decides which context opens the preferences; later calls only
     * replace mContext and return the same instance.
     */
    public static SharePerforenceUtils getInstance(Context context){
        mContext=context;
        if (sharedUtile==null){
            sharedUtile=new SharePerforenceUtils();

        }
        return sharedUtile;
    }

    /**
     * Public, but mContext must already be set by getInstance, otherwise getSharedPreferences is
     * called on null.
     */
    public SharePerforenceUtils(){
        mPreferences = mContext.getSharedPreferences("mfangyun_shared", Context.MODE_PRIVATE);
        mEditor=mPreferences.edit();
    }

    public boolean getLogin(){
        return mPreferences.getBoolean("is_login",false);
    }

    public void setLogin(boolean isLogin){
        mEditor.putBoolean("is_login",isLogin);
        // commit blocks until the write is stored, and its boolean result is ignored here.
        mEditor.commit();
    }

    //用户ID
    public int getUserID(){
        // -1 means no user id has been stored; the shop and factory ids use the same default.
        return mPreferences.getInt("user_id",-1);
    }
    /**
     * Takes an Integer that is unboxed for putInt, so null throws a NullPointerException;
     * setFactoryId behaves the same way.
     */
    public void setUserID(Integer userid){
        mEditor.putInt("user_id",userid);
        mEditor.commit();
    }

    //获取账户
    public String getUserName(){
        return mPreferences.getString("user_account","");
    }
    //设置账户
    public void setUserName(String userName){
        mEditor.putString("user_account",userName);
        mEditor.commit();
    }

    public String getName(){
        return mPreferences.getString("user_name","");
    }
    //设置用户名
    public void setName(String userName){
        mEditor.putString("user_name",userName);
        mEditor.commit();
    }

    public String getPhone(){
        return mPreferences.getString("bind_phone","");
    }

    public void setPhone(String phone){
        mEditor.putString("bind_phone",phone);
        mEditor.commit();
    }
    //获取门店ID
    public int getShopId(){
        return mPreferences.getInt("shop_id",-1);
    }
    //设置门店Id
    public void setShopId(int shopId){
        mEditor.putInt("shop_id",shopId);
        mEditor.commit();
    }

    //获取node_Id
    public String getNodeId(){
        return mPreferences.getString("node_id","");
    }
    //设置 node_Id
    public void setNodeId(String nodeId){
        mEditor.putString("node_id",nodeId);
        mEditor.commit();
    }

    //获取node3图片
    public String getNode3Image(){
        return mPreferences.getString("node3_Image_id","");
    }
    //设置 node3图片
    public void setNode3Image(String nodeImage){
        mEditor.putString("node3_Image_id",nodeImage);
        mEditor.commit();
    }

    //获取factory_id
    public int getFactoryId(){
        return mPreferences.getInt("factory_id",-1);
    }
    //设置 factory_id
    public void setFactoryId(Integer factoryId){
        mEditor.putInt("factory_id",factoryId);
        mEditor.commit();
    }

    //获取所属公司
    public String getBelongCompany(){
        return mPreferences.getString("company_name","");
    }
    //设置 所属公司
    public void setBelongCompany(String company){
        mEditor.putString("company_name",company);
        mEditor.commit();
    }

    //获取adcode
    public String getAdCode(){
        return mPreferences.getString("adcode_id","");
    }
    //设置 adcode
    public void setAdCode(String adCode){
        mEditor.putString("adcode_id",adCode);
        mEditor.commit();
    }

    //获取经度
    public String getLongitude(){
        // Coordinates are kept as text and default to "0.0" rather than an empty string.
        return mPreferences.getString("longitude_id","0.0");
    }

    //设置 经度
    public void setLongitude(String longitude){
        mEditor.putString("longitude_id",longitude);
        mEditor.commit();
    }
    //获取纬度
    public String getLatitude(){
        return mPreferences.getString("latitude_id","0.0");
    }

    //设置 纬度
    public void setLatitude(String latitude){
        mEditor.putString("latitude_id",latitude);
        mEditor.commit();
    }


}
