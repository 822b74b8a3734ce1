/*
 * Shows one customer's record in a promotional activity. initData reads the activity and customer
 * ids from the launching Intent and asks the presenter for the detail. The presenter answers
 * through setCustomerActivityDetail, which fills the header texts and copies the returned orders
 * and coupon items into the list models that OrderAdapter and ActivityCuponAdapter expect. setData
 * and hideProgress use the progress dialog and layout managers set up in initView. Tapping an
 * order opens OrderDetailActivity, and errors hide the progress and show a short toast.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.order.OrderDetailActivity;
import com.selritra.powerdekorhelper.adapter.ActivityCuponAdapter;
import com.selritra.powerdekorhelper.adapter.OrderAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.ActivityProcess;
import com.selritra.powerdekorhelper.model.CustomerActivityDetail;
import com.selritra.powerdekorhelper.model.Order;
import com.selritra.powerdekorhelper.persenter.CustomerActivityDetailPersenter;
import com.selritra.powerdekorhelper.utils.GlideLoader;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.ParamsUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.CustomerActivityDetailView;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivityDetailAct extends MvpActivity<CustomerActivityDetailView, CustomerActivityDetailPersenter> implements CustomerActivityDetailView {

    /**
     * The view fields are assigned by CustomerActivityDetailAct_ViewBinding from the inflated
     * layout and set back to null by its unbind.
     */
    @BindView(R.id.customer_activity_detail_title)
    TitleBar mTitleBar;
    @BindView(R.id.customer_activity_detail_imv)
    ImageView detailImv;
    @BindView(R.id.customer_activity_detail_name)
    TextView nameTv;
    @BindView(R.id.customer_activity_detail_state)
    TextView stateTv;
    @BindView(R.id.customer_activity_detail_gift)
    TextView giftTv;
    @BindView(R.id.customer_activity_detail_yprice)
    TextView ypriceTv;
    @BindView(R.id.customer_activity_detail_rprice)
    TextView rpriceTv;
    @BindView(R.id.customer_activity_detail_coupons)
    BaseRecycleViewList couponsRecycle;
    @BindView(R.id.customer_activity_detail_orders)
    BaseRecycleViewList ordersRecycle;
    /**
     * Created in initView; showProgress, hideProgress and the final step of setData all go through
     * it.
     */
    LoadPrograss loadPrograss;

    /**
     * activityId and customerId are read from the Intent extras in initData and sent to the
     * presenter as they are.
     */
    private Integer activityId;
    private Integer customerId;

    @Override
    public CustomerActivityDetailPersenter initPresenter() {
        return new CustomerActivityDetailPersenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_customer_activity_detail_layout);
        initTitleBarWithback(mTitleBar,R.string.activity_detial_title);
        loadPrograss = new LoadPrograss(this);
        // Lists are laid out in full inside the page, so their own scrolling is disabled
        couponsRecycle.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ordersRecycle.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // getIntExtra returns -1 when the key is absent, so a missing extra reaches ParamsUtils as
        // -1.
        activityId = getIntent().getIntExtra("ActivityId",-1);
        customerId = getIntent().getIntExtra("CustomerId",-1);
        presenter.getActivityDetail(ParamsUtils.getCustomerActivityDetailParams(activityId,customerId));
    }

    /**
     * Fills the header first, then builds both lists, then hides the progress last so the spinner
     * stays up until both adapters are attached.
     */
    private void setData(CustomerActivityDetail activityDetail){
        CustomerActivityDetail.Result resule = activityDetail.getResult();
        GlideLoader.getInstance(this).loadImage(resule.getBlockurl(),detailImv);
        nameTv.setText("活动名称："+resule.getName());
        // Only a sign state of 1 shows signed in (已签到); null and any other number both show not
        // signed in.
        Integer sginSate = resule.getSign_state();
        if(sginSate!=null){
            String stateStr;
            if(sginSate==1)
                stateStr="已签到";
            else
                stateStr="未签到";
            stateTv.setText("活动状态："+stateStr);
        }else {
            stateTv.setText("活动状态：未签到");
        }
        if(resule.getSign_gift()!=null){
            giftTv.setText("签到礼："+resule.getSign_gift());
        }else {
            giftTv.setText("签到礼：无");
        }
        // The (int) cast drops any fraction toward zero, so a price of 99.9 is shown as 99.
        ypriceTv.setText("已付总额："+((int)resule.getDeposit_price()));
        rpriceTv.setText("实付金额："+((int)resule.getReal_pay_price()));

        // Each order entry is copied field by field into an Order.Data; the activity code is taken
        // once from the Result, so every row carries the same code.
        List<Order.Data> orders = new ArrayList<>();
        for (int i = 0; i < resule.getOrder().size(); i++) {
            // Data is an inner class, so each row needs a new enclosing Order instance to be
            // built.
            Order.Data data = new Order().new Data();
            data.setOrderId(resule.getOrder().get(i).getId());
            data.setOrderCode(resule.getOrder().get(i).getOrder_code());
            data.setOrderPrice(resule.getOrder().get(i).getOrder_price());
            data.setCustomerName(resule.getOrder().get(i).getConsignee_name());
            data.setCreateTime(resule.getOrder().get(i).getCreate_time());
            data.setCustomerPhone(resule.getOrder().get(i).getConsignee_phone());
            data.setActivityCode(resule.getActivity_code());
            data.setOrderState(resule.getOrder().get(i).getOrder_state());
            orders.add(data);
        }
        OrderAdapter adapter = new OrderAdapter(orders,this,R.layout.order_list_item_layout);
        // Of the three callbacks, only orderDetail acts on this screen.
        adapter.setOrderClick(new OrderAdapter.IOrderClick() {
            @Override
            public void orderRefresh(int orderId, String orderCode, int activityId, int customerId) {

            }

            @Override
            public void orderDetail(int orderId) {
                // Passes the tapped order's id under the "OrderId" extra for the detail screen to
                // read.
                startActivity(new Intent(CustomerActivityDetailAct.this,OrderDetailActivity.class).putExtra("OrderId",orderId));
            }

            @Override
            public void orderClose(int orderId, int orderState) {
            }
        });
        ordersRecycle.setAdapter(adapter);

        // Coupon items are copied the same way into ActivityProcess.Itmes, another inner class
        // that needs an enclosing ActivityProcess.
        List<ActivityProcess.Itmes> coupos = new ArrayList<>();
        for (int i = 0; i < resule.getItem().size(); i++) {
            ActivityProcess.Itmes item = new ActivityProcess().new Itmes();
            item.setActivity_id(resule.getItem().get(i).getActivity_id());
            item.setUse_money(resule.getItem().get(i).getUse_money());
            item.setCode(resule.getItem().get(i).getCode());
            item.setCustomer_id(resule.getItem().get(i).getCustomer_id());
            item.setGift(resule.getItem().get(i).getGift());
            item.setId(resule.getItem().get(i).getId());
            item.setItem_id(resule.getItem().get(i).getItem_id());
            item.setOrder_id(resule.getItem().get(i).getOrder_id());
            item.setStatus(resule.getItem().get(i).getStatus());
            item.setGrade(resule.getItem().get(i).getGrade());
            coupos.add(item);
        }
        ActivityCuponAdapter adapter1 = new ActivityCuponAdapter(coupos,this,R.layout.activity_coupons_list_item_layout);
        adapter1.setEnterFlag(1);
        couponsRecycle.setAdapter(adapter1);
        // Runs only after both adapters are set, so the progress covers the whole fill.
        hideProgress();
    }

    @Override
    public void setCustomerActivityDetail(CustomerActivityDetail detail) {
        setData(detail);
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
    }

    @Override
    public void toast(int textId) {

    }

    @Override
    public void toast(CharSequence text) {
        T.showShort(this,text);
    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String msg) {
        hideProgress();
        toast(msg);
    }
}
