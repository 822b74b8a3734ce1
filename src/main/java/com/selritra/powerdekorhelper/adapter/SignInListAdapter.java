/*
 * Shows sign-up participants as circular avatars loaded from each picture's head URL, with white
 * passed as the color argument. Rows have no text, tag or click handler, so the list only displays
 * faces.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.graphics.Color;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.ActivityDetail;

import java.util.List;

public class SignInListAdapter extends BaseRecycleViewAdapter {
    public SignInListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ActivityDetail.Pictures pictures = (ActivityDetail.Pictures)bean;
        holder.setCircleImage(R.id.sign_up_imv, pictures.getHead_url(), Color.WHITE);
    }
}
