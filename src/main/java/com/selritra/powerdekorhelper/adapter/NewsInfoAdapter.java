/*
 * Lists news items with a title, creation time, view count and image, and tags each item view with
 * its NewsInfo.Data. addData appends more items to the same list.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.NewsInfo;

import java.util.List;

/**
 * 消息列表适配器
 */
public class NewsInfoAdapter extends BaseRecycleViewAdapter {
    public NewsInfoAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        NewsInfo.Data data = (NewsInfo.Data) bean;
        holder.setText(R.id.news_info_list_item_title, data.getTitle());
        holder.setText(R.id.news_info_list_item_time, data.getArticle_createTime1());
        // Prefixing "" turns the seen count into text; e.g. 35 shows "35".
        holder.setText(R.id.news_info_list_item_seen_time, "" + data.getSeen_time());
        // list_defaut_bg is passed along with the image URL, as in the activity list.
        holder.setImage(R.id.news_info_list_item_imv, data.getImage(), R.mipmap.list_defaut_bg);
        holder.itemView.setTag(data);
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void addData(List<NewsInfo.Data> datas) {
        // Unlike MinePointAdater.addData, this redraws every row with notifyDataSetChanged, and
        // the list held by the base adapter must support addAll.
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
