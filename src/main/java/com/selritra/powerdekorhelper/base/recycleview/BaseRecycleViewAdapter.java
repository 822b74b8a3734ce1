package com.selritra.powerdekorhelper.base.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout per row; subclasses fill a row in {@link #convert(BaseViewHolder, Object, int)}.
 * A null list shows no rows.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The rows; kept raw so subclasses can add typed lists to it.
     */
    protected List mData;
    protected Context mContext;
    protected int mLayoutId;
    private OnItemClickListner onItemClickListner;

    public BaseRecycleViewAdapter(List<?> data, Context context, int layoutId) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null. A
        // non-null list is used as given, so outside changes to it show up in the adapter.
        mData = data == null ? new ArrayList() : data;
        mContext = context;
        mLayoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(mContext, itemView);
        // The listener is set once per holder at creation, not at bind time, so recycled rows
        // never stack listeners.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows later inserts and removals.
                // NO_POSITION, for a row with a pending update or removal, is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListner != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListner.onItemClickListner(parent, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The item goes in unchecked; convert's T is whatever the subclass picks.
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Fills one row.
     *
     * @param bean the row's item from mData
     */
    protected abstract <T> void convert(BaseViewHolder holder, T bean, int position);

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Row clicks.
     */
    public interface OnItemClickListner {
        /**
         * @param parent   the list
         * @param v        the row's item view (the one whose tag the adapter set)
         * @param position the row's position
         */
        void onItemClickListner(ViewGroup parent, View v, int position);
    }
}
