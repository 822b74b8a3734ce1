/*
 * Binds article comments and, inside each comment row, a nested list of that comment's replies
 * that does not scroll. convert builds a fresh CommentReplyAdapter and layout manager every time a
 * row is bound, so the inner list follows the current comment's getReplies(). CommentReplyAdapter
 * is a non-static inner class, so each instance keeps a reference to this outer adapter.
 */
package com.selritra.powerdekorhelper.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.ArticleComment;
import com.selritra.powerdekorhelper.witget.FullyLinearLayoutManager;

import java.util.List;

/**
 * 文章页评论适配器
 */
public class ArticleCommentAdapter extends BaseRecycleViewAdapter {
    public ArticleCommentAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ArticleComment.Data data = (ArticleComment.Data) bean;
        //名字
        holder.setText(R.id.article_comment_name, data.getCustomer_name());
        //时间
        holder.setText(R.id.article_comment_time, data.getCreate_time());
        //内容
        holder.setText(R.id.video_comment_content, data.getContent());
        //点赞数量
        holder.setText(R.id.article_comment_like, data.getLike_num() + "");
        TextView likeTv = (TextView) holder.itemView.findViewById(R.id.article_comment_like);
        // A new reply adapter is made on each bind, so a recycled row never keeps the previous
        // comment's replies.
        CommentReplyAdapter adapter = new CommentReplyAdapter(data.getReplies(), mContext, R.layout.article_reply_item_layout);
        RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(R.id.video_comment_reply_list);
        // Vertical scrolling is switched off, so the reply list does not scroll inside the comment
        // row and scrolling is left to the outer list.
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        holder.itemView.setTag(data);
    }


    /**
     * 评论回复适配器
     */
    class CommentReplyAdapter extends BaseRecycleViewAdapter {

        /**
         * Fills in the replier's name, the name from getParent_cus_name and the reply text for one
         * reply; the bean must be an ArticleComment.Replies.
         */
        @Override
        protected <T> void convert(BaseViewHolder holder, T bean, int position) {
            ArticleComment.Replies replies = (ArticleComment.Replies) bean;
            holder.setText(R.id.article_reply_name1, replies.getCustomer_name());
            holder.setText(R.id.article_reply_name2, replies.getParent_cus_name());
            holder.setText(R.id.article_reply_content, replies.getContent());
            holder.itemView.setTag(replies);
        }

        public CommentReplyAdapter(List<?> mData, Context mContext, int mLayoutId) {
            super(mData, mContext, mLayoutId);
        }
    }
}
