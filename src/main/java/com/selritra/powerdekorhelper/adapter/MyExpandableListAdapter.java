/*
 * Supplies help-and-feedback data to an expandable list: each group is a question category and
 * each child is one question in that category. Every count and lookup indexes straight into
 * helpAndFeedbackList and into each group's getQuestions() list, so neither may be null. Group and
 * child ids are just their positions, and hasStableIds reports them as unstable.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.model.JHelpAndFeedback;

import java.util.List;

/**
 * 帮助与反馈的数据适配器
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Public and read live on every call; changes to it appear once notifyDataSetChanged is called
     * on this adapter.
     */
    public List<JHelpAndFeedback.HelpAndFeedbackResult> helpAndFeedbackList;
    // 上下文
    private Context mContext;
    /**
     * Created once from the context in the constructor and reused for every row.
     */
    private LayoutInflater mInflater;

    public MyExpandableListAdapter(Context context,
                                   List<JHelpAndFeedback.HelpAndFeedbackResult> resultList) {
        this.mContext = context;
        this.helpAndFeedbackList = resultList;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getGroupCount() {
        return helpAndFeedbackList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the group's questions list; e.g. a category with 3 questions has 3
        // children.
        return helpAndFeedbackList.get(groupPosition).getQuestions().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return helpAndFeedbackList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return helpAndFeedbackList.get(groupPosition).getQuestions().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, e.g. the first child of every group is 0; returning
        // false from hasStableIds tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int pisition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // The passed-in view is not reused: a new row is inflated on every call. Because the
        // parent is null, the layout params of the root element are not applied.
        view = mInflater.inflate(R.layout.help_and_feedback_list_item_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.help_and_feedback_list_item_layout_tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.brand_expand_list_item_group_flag);
        textView.setText(helpAndFeedbackList.get(pisition).getQuestion_type());
        // Up icon when the group is expanded, right arrow when it is collapsed; both branches set
        // an icon, since each row is freshly inflated.
        if (isExpanded) {
            imageView.setImageResource(R.mipmap.error_up_icon);
        } else {
            imageView.setImageResource(R.mipmap.arrow_right_gray);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        view = mInflater.inflate(R.layout.help_and_feedback_list_item_layout2, null);
        TextView textView = (TextView) view.findViewById(R.id.help_and_feedback_list_item_layout_tv2);
        JHelpAndFeedback.HelpAndFeedbackResult.HelpAndFeedback helpAndFeedback =
                helpAndFeedbackList.get(groupPosition).getQuestions().get(childPosition);
        textView.setText(helpAndFeedback.getTitle());
        // Tagging the question lets a child click handler get it back from the clicked view.
        view.setTag(helpAndFeedback);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and clicked.
        return true;
    }

}
