/*
 * Loads images into views through Glide, using one shared instance. getInstance replaces the
 * stored context on every call, even when the instance already exists, and both load methods use
 * the context set last. getInstance must therefore be called with a live context before each load.
 */
package com.selritra.powerdekorhelper.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selritra.powerdekorhelper.R;

/**
 * glide
 */
public class GlideLoader {

    private static GlideLoader glideImageLoader;
    private static Context mContext;

    public static GlideLoader getInstance(Context context) {
        if (glideImageLoader == null) {
            glideImageLoader = new GlideLoader();
        }
        mContext = context;
        return glideImageLoader;
    }

    public void loadImage(String imagePath, ImageView myImageView) {
        // Crops the image to fill the view, skips Glide's fade-in, and shows the launcher icon if
        // loading fails.
        Glide.with(mContext)
                .load(imagePath)
                .dontAnimate()
                .centerCrop()
                .error(R.mipmap.ic_launcher)  //设置错误图片
                .into(myImageView);
    }

    public void loadCircleImage(String imagePath, ImageView myImageView,Drawable failDrawable) {
        // A new circle transform is built for each call. The default head image shows while
        // loading, and the launcher icon shows on failure.
        GlideCircleTransform glideCircleTransform = new GlideCircleTransform(mContext);
        Glide.with(mContext)
                .load(imagePath).placeholder( R.mipmap.default_user_head).error(R.mipmap.ic_launcher).crossFade().bitmapTransform(glideCircleTransform)
                .into(myImageView);
    }

}
