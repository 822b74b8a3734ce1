/*
 * Builds the JSON request bodies for the order, customer, communication-record and manager-task
 * calls, and each method returns the finished object as a string. Every method fills a fresh
 * JSONObject, so no state is shared between calls. A JSONException is caught and printed, and the
 * partly built object is still serialized, except in getCustomerListParams, which then returns an
 * empty string. org.json's put removes the key when the value is null, so a null Integer or String
 * argument leaves its field out of the body.
 */
package com.selritra.powerdekorhelper.utils;

import com.selritra.powerdekorhelper.model.OrderDetial;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsUtils {

    //订单列表参数
    public static String getOrderListParams(int page,int pageSize,boolean ispage,int sellerId, Integer ordreState, String search){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("ispage",ispage);
            JSONObject param=new JSONObject();
            param.put("sellerId",sellerId);
            if (ordreState!=null&&ordreState!=0) {
                param.put("orderState", ordreState);
            }
            // A null search also ends up absent, because the equals test passes and put with a
            // null value stores nothing.
            if (!"".equals(search)) {
                param.put("search", search);
            }
            jsonObject.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return jsonObject.toString();
    }
    //订单详情参数
    public static String getOrderDetailParams(Integer orderId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //提交订单
    public static String getCommitOrderParams(String orderCode, Integer shopId, Integer sellerId, double orderPrice, Integer customerId, String consignee, String consigneePhone, String consigneeAddress, double realPayPrice, String remarks, double depositPrice, String isUseActivityCard, String payStatus, String prize, Integer activityId, Integer typistId, List<OrderDetial.ProductInfoList> productInfoLists,List<OrderDetial.Num> nums,String createTime,Integer explainId,List<OrderDetial.OrderGiving> orderGivingList){
        JSONObject jsonObject = new JSONObject();
        try {
                // The double fields throw JSONException on NaN or infinity, which stops the build
                // at that point and returns only the keys added so far.
                jsonObject.put("orderPrice", orderPrice);
                jsonObject.put("orderCode", orderCode);
                jsonObject.put("shopId", shopId);
                jsonObject.put("sellerId", sellerId);
                jsonObject.put("customerId", customerId);
                jsonObject.put("consignee", consignee);
                jsonObject.put("consigneePhone", consigneePhone);
                jsonObject.put("consigneeAddress", consigneeAddress);
                jsonObject.put("realPayPrice", realPayPrice);
                jsonObject.put("remarks", remarks);
                jsonObject.put("depositPrice", depositPrice);
                jsonObject.put("isUseActivityCard", isUseActivityCard);
                jsonObject.put("payStatus", payStatus);
                jsonObject.put("prize", prize);
                jsonObject.put("activityId", activityId);
                jsonObject.put("typistId", typistId);
                jsonObject.put("createTime",createTime);
                jsonObject.put("explainId",explainId);


                // Each product becomes an object with the same six fields that getEditOrderParams
                // writes.
                JSONArray productArray = new JSONArray();
                for (OrderDetial.ProductInfoList product : productInfoLists) {
                    JSONObject JproductObject = new JSONObject();
                    JproductObject.put("imageUrl", product.getImageUrl());
                    JproductObject.put("productModel", product.getProductModel());
                    JproductObject.put("num", product.getNum());
                    JproductObject.put("price", product.getPrice());
                    JproductObject.put("productName", product.getProductName());
                    JproductObject.put("totalPrice", product.getTotalPrice());
                    productArray.put(JproductObject);
                }
                jsonObject.put("productInfoList", productArray);
            if (nums!=null){
                JSONArray jsonArray=new JSONArray();
                for (OrderDetial.Num num:nums){
                    JSONObject prjONObject=new JSONObject();
                    prjONObject.put("itemId",num.getItemId());
                    prjONObject.put("num",num.getNum());
                    jsonArray.put(prjONObject);
                }
                jsonObject.put("num",jsonArray);
            }
            if (orderGivingList!=null){
                JSONArray orderGivingArray=new JSONArray();
                for (int i=0;i<orderGivingList.size();i++){
                    JSONObject orderGivingObject=new JSONObject();
                    // Every gift entry repeats the order-level activityId rather than carrying a
                    // per-gift value.
                    orderGivingObject.put("activityId",activityId);
                    orderGivingObject.put("giftId",orderGivingList.get(i).getGiftId());
                    orderGivingObject.put("gift",orderGivingList.get(i).getGift());
                    orderGivingArray.put(orderGivingObject);
                }
                jsonObject.put("orderGiving",orderGivingArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return jsonObject.toString();
    }
    //编辑订单
    public static String getEditOrderParams(Integer orderId,String consignee,String consigneePhone, String consigneeAddress, String province, String city, String district, String realPayPrice,String remarks, String depositPrice, String isUseActivityCard, String payStatus, String prize,List<OrderDetial.ProductInfoList> productInfoLists,JSONArray jsonArray){
        JSONObject jsonObject = new JSONObject();
        double orderPrice=0.00;

        try {
            jsonObject.put("orderId",orderId);
            jsonObject.put("consignee",consignee);
            jsonObject.put("consigneePhone",consigneePhone);
            jsonObject.put("consigneeAddress", consigneeAddress);
            jsonObject.put("province",province);
            jsonObject.put("city",city);
            jsonObject.put("district",district);
            jsonObject.put("realPayPrice",realPayPrice);
            jsonObject.put("remarks", remarks);
            jsonObject.put("depositPrice",depositPrice);
            jsonObject.put("isUseActivityCard",isUseActivityCard);
            jsonObject.put("payStatus",payStatus);
            jsonObject.put("prize",prize);
            JSONArray productArray=new JSONArray();
            for (OrderDetial.ProductInfoList product :productInfoLists ){
               JSONObject JproductObject=new JSONObject();
               JproductObject.put("imageUrl",product.getImageUrl());
                JproductObject.put("productModel",product.getProductModel());
                JproductObject.put("num",product.getNum());
                JproductObject.put("price",product.getPrice());
                JproductObject.put("productName",product.getProductName());
                JproductObject.put("totalPrice",product.getTotalPrice());
                productArray.put(JproductObject);
                // Example: products with totals 120.5 and 79.5 give orderPrice 200.0; an empty
                // list gives 0.0.
                orderPrice+=product.getTotalPrice();
            }
            jsonObject.put("productInfoList",productArray);
            jsonObject.put("orderPrice",orderPrice);
            jsonObject.put("num",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return jsonObject.toString();
    }

    /**
     * orderId is a primitive int here, so it is always present; a null closeCause is left out.
     */
    public static String getCloseOrder(int orderId,String closeCause){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("closeCause", closeCause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //客户列表
    public static String getCustomerListParams(Integer page,Integer pageSize,boolean ispage,Integer sellerId, String search,Integer prperty, String customerStatus){
        // Stays empty if a JSONException occurs, because the string is set only after the whole
        // object is built.
        String jsonParams="";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("ispage", ispage);

            JSONObject params=new JSONObject();
            params.put("sellerId",sellerId);
            if (!search.equals("")) {
                params.put("search", search);
            }
            if (prperty!=0) {
                params.put("property", prperty);
            }
            if (!customerStatus.equals("")) {
                params.put("customerStatus", customerStatus);
            }
            jsonObject.put("param", params);
            jsonParams=jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
    }

    //客户活动详情
    public static String getCustomerActivityDetailParams(Integer activityId, Integer customerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", activityId);
            jsonObject.put("customer_id", customerId);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return jsonObject.toString();

    }
    //订单检测
    public static String getcheckOrderParams(String orderCode, Integer activityId, Integer shopId, Integer customerId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderCode", orderCode);
            jsonObject.put("activityId",activityId);
            jsonObject.put("shopId", shopId);
            jsonObject.put("customerId",customerId);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return jsonObject.toString();
    }
    //订单同步
    public static String getRefreshOrderParams(Integer orderId,String orderCode,Integer activityId,Integer customerId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
            jsonObject.put("orderCode", orderCode);
            jsonObject.put("activityId",activityId);
            jsonObject.put("customerId", customerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    //添加通讯记录
    public static String getAddCommunicateParams(Integer customerId,Integer userManagerId,String communicate_time_start,Integer gender,String age,double erection_space,double floor_space,String installation_time_start,String installation_time_end,String install_style,String communicate_content,String state){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id",customerId);
            jsonObject.put("userManager_id", userManagerId);
            // The contact time has no placeholder check, so it is always passed to
            // DateUtils.getTimeStr.
            long timeStart=DateUtils.getTimeStr(communicate_time_start);
            if (!installation_time_start.equals("未定")) {
                long ctimeStart = DateUtils.getTimeStr(installation_time_start);
                jsonObject.put("installation_time_start", ctimeStart);
            }
            if (!installation_time_end.equals("未定")) {
                long ctimeEnd = DateUtils.getTimeStr(installation_time_end);
                jsonObject.put("installation_time_end", ctimeEnd);
            }
            jsonObject.put("communicate_time_start",timeStart);
            jsonObject.put("gender", gender);
            jsonObject.put("age", age);
            jsonObject.put("erection_space", erection_space);
            jsonObject.put("floor_space", floor_space);
            jsonObject.put("install_style", install_style);
            JSONObject customerUserManagerBasic=new JSONObject();
            // The status label maps to a code from 1 to 9 in the order tested below; for example,
            // "已进店" gives 2 and "已关闭" gives 9. Any other label leaves stateFlag null, so the
            // nested object carries no "state" key.
            Integer stateFlag= null;
            if (state.equals("已联系")){
                stateFlag=1;
            }else if (state.equals("已进店")){
                stateFlag=2;
            }else if (state.equals("已购卡")){
                stateFlag=3;
            }else if (state.equals("已订单")){
                stateFlag=4;
            }else if (state.equals("已活动")){
                stateFlag=5;
            }else if (state.equals("已物流")){
                stateFlag=6;
            }else if (state.equals("已安装")){
                stateFlag=7;
            }else if (state.equals("售后中")){
                stateFlag=8;
            }else if (state.equals("已关闭")){
                stateFlag=9;
            }
            customerUserManagerBasic.put("state", stateFlag);
            customerUserManagerBasic.put("communicate_content", communicate_content);
            // The nested object is stored by reference, so puts made to it after this line still
            // appear in the output.
            jsonObject.put("customerUserManagerBasic",customerUserManagerBasic);
            customerUserManagerBasic.put("state", stateFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //更改订单的抄单员备注信息
    public static String getUpdateOrderParams(Integer orderId,String remarks , String isUseActivityCard){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("remarks", remarks);
            jsonObject.put("isUseActivityCard",isUseActivityCard);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Unlike the order and customer lists, this body has no ispage flag; the state filter sits
     * inside param and is left out when null.
     */
    public static String getManagerTaskParams(Integer userId,Integer page,Integer pageSize,Integer state){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            JSONObject param =new JSONObject();
            param.put("user_manager_id",userId);
            if (state!=null) {
                param.put("state", state);
            }
            jsonObject.put("param",param);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return jsonObject.toString();
    }



}
