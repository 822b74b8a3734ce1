package com.selritra.powerdekorhelper.base.recycleview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.utils.GlideLoader;

/**
 * Holds one row and finds its child views by id (each looked up once).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private Context mContext;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * The row's child view with this id.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // An id with no child view is stored as null, which reads the same as a miss, so it is
        // searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast. Asking for the wrong view type throws ClassCastException at the caller's
        // assignment, not here.
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public String getText(int viewId) {
        TextView tv = getView(viewId);
        return tv.getText().toString();
    }

    /**
     * Loads the picture at url.
     *
     * @param placeholder image shown while loading, -1 for none
     */
    public void setImage(int viewId, String url, int placeholder) {
        ImageView iv = getView(viewId);
        // With -1, GlideLoader's own settings apply. Any other value is a resource shown while
        // loading, with the launcher icon on failure.
        if (placeholder == -1) {
            GlideLoader.getInstance(mContext).loadImage(url, iv);
        } else {
            Glide.with(mContext)
                    .load(url)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(placeholder)
                    .error(R.mipmap.ic_launcher)
                    .into(iv);
        }
    }

    /**
     * Loads the picture at url cropped to a circle.
     *
     * @param failColor colour handed to GlideLoader as the failure drawable
     */
    public void setCircleImage(int viewId, String url, int failColor) {
        ImageView iv = getView(viewId);
        // failColor is a colour value, not a resource id, and is wrapped in a ColorDrawable as is.
        GlideLoader.getInstance(mContext).loadCircleImage(url, iv, new ColorDrawable(failColor));
    }

    public void setImageResouse(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public void setViewVisiable(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    /**
     * @param colorId colour resource
     */
    public void setTextColor(int viewId, int colorId) {
        TextView tv = getView(viewId);
        // colorId is resolved through the holder's context, so it must be a colour resource id,
        // not a colour value.
        tv.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    /**
     * @param drawableId drawable resource
     */
    public void setTextBackground(int viewId, int drawableId) {
        getView(viewId).setBackgroundResource(drawableId);
    }
}
