/*
 * Shares a web link with a title, description and thumbnail through the Umeng social SDK and
 * reports the outcome as toasts. shareLink builds the UMWeb and hands it to a ShareAction bound to
 * the stored activity. The single shareListener then receives the platform's start, result, error
 * and cancel callbacks.
 */
package com.selritra.powerdekorhelper.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareUtils {
    /**
     * The activity that loads the thumbnail and starts the share, and the context for every toast.
     */
    private Activity mContext;

    public UMShareUtils(Activity context){
        mContext=context;
    }
    public void shareLink(String shareTitle, String shareContent, String shareIcon, String shareLinkUrl, SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(shareLinkUrl);
        web.setTitle(shareTitle);//标题
        UMImage image = new UMImage(mContext, shareIcon);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        web.setThumb(image);  //缩略图
        web.setDescription(shareContent);//描述
        // Every call passes the same listener instance, so a toast cannot tell which share it
        // belongs to.
        new ShareAction(mContext).setPlatform(shareMedia).setCallback(shareListener).withMedia(web).share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A throwable with no message appends the text null to the toast.
            Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_LONG).show();
        }
    };


}
