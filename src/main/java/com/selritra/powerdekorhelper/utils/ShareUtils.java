/*
 * Sends content to WeChat in three ways. An image goes to the timeline through an explicit Android
 * share intent. A mini-program card and a webpage link go through the WeChat open SDK. Each SDK
 * method creates a fresh IWXAPI from the stored context, fills a WXMediaMessage and sends one
 * SendMessageToWX.Req. A mini-program share with shareType 1 also asks SharePerenter to record
 * share points for the current user, and the reply goes to SharedCallBack.
 */
package com.selritra.powerdekorhelper.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.selritra.powerdekorhelper.model.ResultMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareUtils {

    /**
     * Used to create the SDK client and to read the user id; shareToTimeLine uses its own context
     * argument instead.
     */
    private Context mContext;
    /**
     * Replaced on every SDK share call, so it refers to the client of the latest request.
     */
    private IWXAPI api;
    String shareTitle = "";
    /**
     * Thumbnail width and height in pixels for mini-program cards.
     */
    private static final int THUMB_SIZE = 150;

    public ShareUtils(Context context) {
        mContext = context;
    }

    /**
     * The file must lie under a path exposed by the "com.selritra.powerdekorhelper.provider"
     * authority, or getUriForFile throws IllegalArgumentException.
     */
    public void shareToTimeLine(Context context, File file) {
        Intent intent = new Intent();
        // The explicit component sends the intent straight to WeChat's timeline share screen
        // instead of a chooser; startActivity throws ActivityNotFoundException if that activity is
        // absent.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND");
        intent.setType("image/*");
        Uri uri = FileProvider.getUriForFile(context, "com.selritra.powerdekorhelper.provider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }


    //微信小程序
    public void shareMinProgram(String title, String description, Integer shareType, Integer id, Bitmap bmp) {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com";//兼容低版本的网页链接
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始ID
        // Example: shareType 1 and id 42 give the path ending in ?type=1&value=42; a null id
        // appears as the text null.
        miniProgram.path = "pages/activity/activity_details/activity_details?type=" + shareType + "&value=" + id;//小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        // A non-empty description becomes the card title and title is used only when it is null or
        // empty; the description field is set either way.
        if (description != null && !description.equals("")) {
            msg.title = description;
        } else {
            msg.title = title;
        }
        msg.description = description;

        // Scales to THUMB_SIZE square for the card's thumbnail; bmp must be non-null.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);
        // Recycles the caller's bitmap once its scaled copy is encoded, so the caller must not
        // draw it again.
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" plus the current milliseconds, which tells apart
        // requests sent in different milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the card to a chat rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Bundle bundle = new Bundle();
        bundle.putInt("value", 1);
        req.toBundle(bundle);
        api.sendReq(req);
        // The comparison unboxes shareType, so a null shareType throws here after the request was
        // already handed to the SDK; only type 1 earns points.
        if (shareType == 1) {
            shareAddIntegeral(shareType, title, id);
        }
    }

    private String buildTransaction(String type) {
        // Example: type "webpage" at 1234 ms gives "webpage1234"; a null type yields the bare
        // millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Reports one point for a share labelled 分享, with the shared item's type, title and activity
     * id, for the user id kept in SharePerforenceUtils.
     */
    private void shareAddIntegeral(Integer shareType, String title, Integer activityId) {
        int point = 1;
        String sharedType = "分享";
        int userId = SharePerforenceUtils.getInstance(mContext).getUserID();
        SharePerenter sharePerenter = new SharePerenter();
        sharePerenter.getSharePoint(userId, shareType, sharedType, point, title, activityId, new SharedCallBack());
    }


    class SharedCallBack implements SharePerenter.ISharedCallBack {

        @Override
        public void onSuccess(ResultMessage resultMessage) {
            // Calls equals on the code itself, so a null code throws.
            if (resultMessage.getCode().equals("0")) {
            }
        }

        @Override
        public void onError(String errorInfo) {

        }
    }


    // 创建网页分享对象并分享到对应的平台
    public void shareLink(String title, String description, byte[] bytes, String linkUrl, int shareWay) {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        WXMediaMessage message = new WXMediaMessage();
        message.title = title;
        message.description = description;
        // Without bytes the message carries no thumbnail.
        if (bytes != null) {
            message.thumbData = bytes;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = linkUrl;
        message.mediaObject = webpageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // shareWay goes straight into the request scene, so callers must pass a
        // SendMessageToWX.Req scene constant such as WXSceneSession or WXSceneTimeline.
        req.scene = shareWay;
        api.sendReq(req);
    }
}
