/*
 * Binds coupon rows and lets the user pick a gift, then redeem or use a coupon. convert chooses
 * the row's look from the coupon status. Status 1 is a grey card with the recorded gift fixed in
 * the spinner. Status 3 is a grey card with a redeem button and a spinner of gift options. Any
 * other non-null status is a red card with a use button. Gift options come from the egg or ticket
 * lists passed to setRule, picked by whether item id is 4, and are wrapped as GiftData for the
 * inner MyAdapter. Button clicks go to the IListOnclick callback. enterFlag 1 then turns every row
 * into a read-only gift summary.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.ActivityProcess;
import com.selritra.powerdekorhelper.model.GiftData;
import com.selritra.powerdekorhelper.utils.L;

import java.util.ArrayList;
import java.util.List;

public class ActivityCuponAdapter extends BaseRecycleViewAdapter {
    /**
     * A value of 1 makes every row a read-only view of its recorded gift, and any other value
     * keeps the action widgets. convert reads it each time a row is bound.
     */
    private int enterFlag;
    /**
     * Called directly by the redeem and use button listeners, so it has to be set through
     * setiListOnclick before either button is clicked.
     */
    private IListOnclick iListOnclick;
    /**
     * Gift options for rows whose item id is 4. When null, those rows end up with an empty gift
     * spinner.
     */
    private List<ActivityProcess.Egggift> egggifts;
    private List<ActivityProcess.Ticketgift> ticketgifts;
    public void setEnterFlag(int enterFlag) {
        this.enterFlag = enterFlag;
    }
    /**
     * Holds the current gift selection. It is one field for the whole adapter, written by every
     * row's selection listener and overwritten from the spinner by the redeem handler at click
     * time.
     */
    GiftData mGiftData;
    public ActivityCuponAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }
    /**
     * The lists are kept by reference. Rows already bound keep the options they were built with
     * until convert runs for them again.
     */
    public void setRule(List<ActivityProcess.Egggift> egggifts,List<ActivityProcess.Ticketgift> ticketgifts){
        this.egggifts=egggifts;
        this.ticketgifts=ticketgifts;
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, final int position) {
        // Every item must be an ActivityProcess.Itmes, because the cast throws for any other type.
        final ActivityProcess.Itmes coupons = (ActivityProcess.Itmes) bean;
        holder.setText(R.id.cupons_code, "兑换码: " + coupons.getCode());
        RelativeLayout continer = ((RelativeLayout) holder.itemView.findViewById(R.id.cupons_continer));
        final Spinner giftSpinner = (Spinner) holder.itemView.findViewById(R.id.cupons_gift_spinner);
        // A null status skips all three branches, so only the code text and the enterFlag section
        // below are applied to that row.
        if (coupons.getStatus() != null) {
            //status为1表示优惠券已经核销
            if (coupons.getStatus() == 1) {
                //根据背景图设置按钮的背景样式
                continer.setBackgroundResource(R.mipmap.activity_coupons_gray);
                holder.setViewVisiable(R.id.cupons_off_state, View.VISIBLE);
                holder.setViewVisiable(R.id.cupons_effective_state, View.GONE);
                holder.setTextColor(R.id.cupons_off_tv, R.color.fontcolorlight);
                holder.setTextBackground(R.id.cupons_off_tv, R.drawable.bg_with_border);
                holder.setViewVisiable(R.id.cupons_off_tv, View.VISIBLE);
                holder.setViewVisiable(R.id.user_card_tv, View.GONE);
                holder.setText(R.id.cupons_off_tv, "已核销");
                // Holders are recycled, so removing the listener stops a click handler left by an
                // earlier status-3 row from firing on this redeemed coupon.
                holder.setOnclickListener(R.id.cupons_off_tv, null);
                // The spinner holds a single display-only string: the recorded gift, or "无" (none)
                // when the coupon has no gift.
                List<String> mList = new ArrayList<>();
                if (coupons.getGift() != null) {
                    mList.add(coupons.getGift());
                } else {
                    mList.add("无");
                }
                ArrayAdapter<String> sPadapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                // Cleared before the adapter is swapped, so a selection listener left by a
                // recycled row is not fired against this string list.
                giftSpinner.setOnItemSelectedListener(null);
                // 将adapter 添加到spinner中
                giftSpinner.setAdapter(sPadapter);
                // Item id 4 rows read "for every full X yuan, smash an egg once", and other rows
                // read "for every X yuan reached, one lottery draw". X is the use money cast to
                // int, and a value of 0 falls back to the fixed text 3000.
                if (coupons.getItem_id() == 4) {
                    holder.setText(R.id.cupons_title_flag1, "每满");
                    holder.setText(R.id.cupons_title_flag2, "元，可砸蛋一次");
                    if(coupons.getUse_money()!=0){
                        holder.setText(R.id.cupons_title,(int) coupons.getUse_money()+"");
                    }else{
                        holder.setText(R.id.cupons_title,"3000");
                    }
                } else {
                    holder.setText(R.id.cupons_title_flag1, "每达到");
                    holder.setText(R.id.cupons_title_flag2, "元，可抽奖一次");
                    if(coupons.getUse_money()!=0){
                        holder.setText(R.id.cupons_title,(int) coupons.getUse_money()+"");
                    }else{
                        holder.setText(R.id.cupons_title,"3000");
                    }
                }
            } else {
                //status为3  点击核销按钮，核销
                if (coupons.getStatus() == 3) {
                    // Status 3 keeps the grey card, hides both state badges and labels the button
                    // "点击核销" (click to redeem).
                    continer.setBackgroundResource(R.mipmap.activity_coupons_gray);
                    holder.setViewVisiable(R.id.cupons_effective_state, View.GONE);
                    holder.setViewVisiable(R.id.cupons_off_state, View.GONE);
                    holder.setTextColor(R.id.cupons_off_tv, R.color.fontcolorlight);
                    holder.setTextBackground(R.id.cupons_off_tv, R.drawable.bg_with_border);
                    holder.setViewVisiable(R.id.cupons_off_tv, View.VISIBLE);
                    holder.setViewVisiable(R.id.user_card_tv, View.GONE);
                    holder.setText(R.id.cupons_off_tv, "点击核销");
                    // This string list is only a placeholder. The MyAdapter set at the end of this
                    // branch replaces it.
                    final List<String> mList = new ArrayList<>();
                    if (coupons.getGift() != null) {
                        mList.add(coupons.getGift());
                    } else {
                        mList.add("无");
                    }
                    ArrayAdapter<String> sPadapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                    sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                    // 将adapter 添加到spinner中
                    giftSpinner.setAdapter(sPadapter);
                    if (coupons.getItem_id() == 4) {
                        holder.setText(R.id.cupons_title_flag1, "每满");
                        holder.setText(R.id.cupons_title_flag2, "元，可砸蛋一次");
                        if(coupons.getUse_money()!=0){
                            holder.setText(R.id.cupons_title,(int) coupons.getUse_money()+"");
                        }else{
                            holder.setText(R.id.cupons_title,"3000");
                        }
                    } else {
                        holder.setText(R.id.cupons_title_flag1, "每达到");
                        holder.setText(R.id.cupons_title_flag2, "元，可抽奖一次");
                        if(coupons.getUse_money()!=0){
                            holder.setText(R.id.cupons_title,(int) coupons.getUse_money()+"");
                        }else{
                            holder.setText(R.id.cupons_title,"3000");
                        }
                    }
                    // The redeem handler casts the spinner's selected item to GiftData, so it
                    // relies on the MyAdapter set below being the spinner's adapter. An empty
                    // spinner, no selection, or the id-0 prompt all show "请选择礼品" (please choose a
                    // gift). Otherwise it calls offCoupons with the coupon id, the gift id, a
                    // combined label and type 1.
                    holder.setOnclickListener(R.id.cupons_off_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            L.i("ProcessPersenter", "cupons_off_tv");
                            mGiftData = (GiftData) giftSpinner.getSelectedItem();
                            if(giftSpinner.getAdapter().getCount()>0){
                                if(mGiftData!=null){
                                    String gift = mGiftData.getName();
                                    String giftGrade = mGiftData.getGrade();
                                    if(mGiftData.getId()==0){

                                        Toast.makeText(mContext, "请选择礼品", Toast.LENGTH_SHORT).show();
                                    }else{
                                        int giftId = mGiftData.getId();
                                        // Label rule, traced case by case. Grade "A" with name
                                        // "Lamp" gives "ALamp", with no separator. A null name
                                        // gives the grade alone. A null grade gives the name
                                        // alone. Both null give an empty string.
                                        String giftAndGrade="";
                                        if(gift!=null&&giftGrade!=null){
                                            giftAndGrade=giftGrade+gift;
                                        }else {
                                            if(gift==null){
                                                gift = "";
                                                giftAndGrade=giftGrade;
                                            }
                                            if(giftGrade==null){
                                                giftAndGrade=gift;
                                            }
                                        }
                                        iListOnclick.offCoupons(coupons.getId(),giftId,giftAndGrade, 1);
                                        mGiftData=null;
                                    }
                                }else{
                                    Toast.makeText(mContext, "请选择礼品", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                if(mGiftData!=null){
                                    Toast.makeText(mContext, "请选择礼品", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(mContext, "请选择礼品", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    // The options list starts with a "请选择" (please choose) prompt with id 0 at
                    // index 0, followed by one GiftData per gift copying name, grade and id.
                    // Spinner position n+1 therefore maps to gift n, so three gifts give four
                    // entries.
                    final List<GiftData> giftDatas = new ArrayList<>();
                    if(coupons.getItem_id()==4){
                        if(egggifts!=null){
                            GiftData choosePrompt = new GiftData();
                            choosePrompt.setName("请选择");
                            choosePrompt.setId(0);
                            giftDatas.add(choosePrompt);
                            for(int i=0;i<egggifts.size();i++){
                                GiftData data = new GiftData();
                                data.setName(egggifts.get(i).getName());
                                data.setGrade(egggifts.get(i).getGrade());
                                data.setId(egggifts.get(i).getId());
                                giftDatas.add(data);
                            }
                        }else{
                            mList.add("无");
                            ArrayAdapter<String> sPadapter1 = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                            sPadapter1.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                            // 将adapter 添加到spinner中
                            giftSpinner.setAdapter(sPadapter1);
                        }

                    }else{
                        if(ticketgifts!=null){
                            GiftData choosePrompt = new GiftData();
                            choosePrompt.setName("请选择");
                            choosePrompt.setId(0);
                            giftDatas.add(choosePrompt);
                            for(int i=0;i<ticketgifts.size();i++){
                                GiftData data = new GiftData();
                                data.setName(ticketgifts.get(i).getName());
                                data.setGrade(ticketgifts.get(i).getGrade());
                                data.setId(ticketgifts.get(i).getId());
                                giftDatas.add(data);
                            }
                        }else{
                            mList.add("无");
                            ArrayAdapter<String> sPadapter2 = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList);
                            sPadapter2.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                            // 将adapter 添加到spinner中
                            giftSpinner.setAdapter(sPadapter2);
                        }
                    }

                    MyAdapter adapter = new MyAdapter(mContext,giftDatas);

                    // Keeps mGiftData matched to the spinner. The position indexes giftDatas
                    // directly, the same list MyAdapter displays.
                    giftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            mGiftData = giftDatas.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Set last, so it replaces any string adapter set above. When the matching
                    // gift list is null, giftDatas is empty and the spinner has no entries.
                    giftSpinner.setAdapter(adapter);
                } else {
                    //其余所有的状态
                    continer.setBackgroundResource(R.mipmap.activity_coupons_red);
                    // Any status other than 1 or 3 gets a red card and the active badge, with the
                    // redeem button hidden and the use button shown.
                    holder.setViewVisiable(R.id.cupons_off_state, View.GONE);
                    holder.setViewVisiable(R.id.cupons_effective_state, View.VISIBLE);
                    holder.setViewVisiable(R.id.cupons_off_tv, View.GONE);
                    holder.setViewVisiable(R.id.user_card_tv, View.VISIBLE);
                    // Built the same way as in the status-3 branch. A null list first gets a
                    // single-"无" adapter, which the MyAdapter set at the end then replaces.
                    final List<GiftData> giftDatas = new ArrayList<>();
                    if(coupons.getItem_id()==4){
                        if(egggifts!=null){
                            GiftData choosePrompt = new GiftData();
                            choosePrompt.setName("请选择");
                            choosePrompt.setId(0);
                            giftDatas.add(choosePrompt);
                            for(int i=0;i<egggifts.size();i++){
                                GiftData data = new GiftData();
                                data.setName(egggifts.get(i).getName());
                                data.setGrade(egggifts.get(i).getGrade());
                                data.setId(egggifts.get(i).getId());
                                giftDatas.add(data);
                            }
                        }else{
                            List<String> mList1 = new ArrayList<>();
                            mList1.add("无");
                            ArrayAdapter<String> sPadapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList1);
                            sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                            // 将adapter 添加到spinner中
                            giftSpinner.setAdapter(sPadapter);
                        }
                        holder.setText(R.id.cupons_title_flag1, "每满");
                        holder.setText(R.id.cupons_title_flag2, "元，可砸蛋一次");

                        if(coupons.getUse_money()!=0){
                            holder.setText(R.id.cupons_title,(int) coupons.getUse_money()+"");
                        }else{
                            holder.setText(R.id.cupons_title,"3000");
                        }
                    }else{
                        if(ticketgifts!=null){
                            GiftData choosePrompt = new GiftData();
                            choosePrompt.setName("请选择");
                            choosePrompt.setId(0);
                            giftDatas.add(choosePrompt);
                            for(int i=0;i<ticketgifts.size();i++){
                                GiftData data = new GiftData();
                                data.setName(ticketgifts.get(i).getName());
                                data.setGrade(ticketgifts.get(i).getGrade());
                                data.setId(ticketgifts.get(i).getId());
                                giftDatas.add(data);
                            }
                        }else{
                            List<String> mList1 = new ArrayList<>();
                            mList1.add("无");
                            ArrayAdapter<String> sPadapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mList1);
                            sPadapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
                            // 将adapter 添加到spinner中
                            giftSpinner.setAdapter(sPadapter);
                        }
                        holder.setText(R.id.cupons_title_flag1, "每达到");
                        holder.setText(R.id.cupons_title_flag2, "元，可抽奖一次");
                        if(coupons.getUse_money()!=0){
                            holder.setText(R.id.cupons_title,(int) coupons.getUse_money()+"");
                        }else{
                            holder.setText(R.id.cupons_title,"3000");
                        }
                    }

                    // The use button sends only the coupon id and type 3. The spinner choice is
                    // not passed.
                    holder.setOnclickListener(R.id.user_card_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iListOnclick.userCard(coupons.getId(), 3);
                        }
                    });
                    MyAdapter adapter = new MyAdapter(mContext,giftDatas);
                    giftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mGiftData = giftDatas.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    giftSpinner.setAdapter(adapter);
                }
            }
        }
        // Runs after the status branches and overrides them. It hides both buttons, the spinner
        // and its label, then shows a gift line: "礼品: " plus grade and gift joined by ": " when a
        // grade exists, or "无" when there is no gift. The title here is the use money cast to int
        // even when it is 0, with no 3000 fallback.
        if (enterFlag == 1) {
            holder.setViewVisiable(R.id.cupons_off_tv, View.GONE);
            holder.setViewVisiable(R.id.cupons_gift_spinner, View.GONE);
            holder.setViewVisiable(R.id.cupons_flag_tv, View.GONE);
            holder.setViewVisiable(R.id.user_card_tv, View.GONE);
            if (coupons.getGift() != null) {
                //有等级时连同等级一起显示
                if (coupons.getGrade() != null) {
                    holder.setText(R.id.cupons_gift, "礼品: " + coupons.getGrade() + ": " + coupons.getGift());
                } else {
                    holder.setText(R.id.cupons_gift, "礼品: " + coupons.getGift());
                }
            } else {
                holder.setText(R.id.cupons_gift, "礼品: 无");
            }
            holder.setViewVisiable(R.id.cupons_gift, View.VISIBLE);
            holder.setText(R.id.cupons_title,(int) coupons.getUse_money()+"");
        } else {
            // Otherwise the spinner label reads "对应礼品: " (matching gift) and the gift line stays
            // hidden.
            holder.setText(R.id.cupons_flag_tv, "对应礼品: ");
            holder.setViewVisiable(R.id.cupons_gift, View.GONE);
        }
    }

    public void setiListOnclick(IListOnclick iListOnclic) {
        this.iListOnclick = iListOnclic;
    }


    /**
     * offCoupons receives the coupon id, gift id, combined label and type 1 from the status-3
     * button. userCard receives the coupon id and type 3 from the use button.
     */
    public interface IListOnclick {
        void offCoupons(Integer id, Integer giftId,String gift, Integer type);

        void userCard(Integer id, Integer type);
    }

    /**
     * A spinner adapter over GiftData. getItem returns the GiftData object, which the redeem
     * handler casts from getSelectedItem, and item ids are the positions.
     */
    class MyAdapter extends BaseAdapter {
        private List<GiftData> giftDatas;
        private Context mContext;

        public MyAdapter(Context mContext, List<GiftData> giftDatas) {
            this.giftDatas = giftDatas;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return giftDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return giftDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Inflated fresh on every call, and the root is cast to TextView, so text_layout's
            // root has to be a TextView.
            view = LayoutInflater.from(mContext).inflate(R.layout.text_layout, null);
            TextView textView = (TextView) view;
            // The text is grade and name separated by a space, for example "A Lamp". A null name
            // shows as "无", and a null grade shows the name alone. BaseAdapter's getDropDownView
            // defaults to getView, so the dropdown uses the same text.
            String grade = giftDatas.get(position).getGrade();
            String name = giftDatas.get(position).getName();
            if (name == null) {
                name = "无";
            }
            if (grade != null) {
                textView.setText(grade + " " + name);
            } else {
                textView.setText(name);
            }
            return textView;
        }
    }
}
