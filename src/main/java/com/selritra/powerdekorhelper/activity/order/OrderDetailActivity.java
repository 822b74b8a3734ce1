/*
 * Shows one order's details. The order ID and a few other values come from the launching Intent,
 * the presenter is asked for the order, and its callbacks fill the bound text views, the product
 * list and a column of per-activity count rows. setOrderDetial and setCheckOrder both render an
 * OrderDetial result into the same views. They differ in how they format fields, where the
 * customer name and phone come from, and which list feeds the count rows. Pulling to refresh
 * repeats the same request for the stored order ID, and most callbacks that end a request call
 * hideProgress to close all loading indicators together.
 */
package com.selritra.powerdekorhelper.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.OrderProductListAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.persenter.OrderDetialPersenter;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.OrderDetialView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.util.List;

/**
 * Serves both as the MVP view that the presenter calls back and as the refresh listener for the
 * swipe layout; initPresenter supplies the presenter.
 */
public class OrderDetailActivity extends MvpActivity<OrderDetialView, OrderDetialPersenter> implements OrderDetialView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.orde_detail_refresh)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.orde_detail_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.orde_detail_code_tv)
    TextView ordeCodeTv;
    @BindView(R.id.orde_detail_state_tv)
    TextView ordeStateTv;
    @BindView(R.id.activity_name_tv)
    TextView activityNameTv;
    @BindView(R.id.activity_code_tv)
    TextView activityCodeTv;
    @BindView(R.id.orde_detail_customer_name)
    TextView customerNameTv;
    @BindView(R.id.orde_detail_customer_phone)
    TextView customerPhoneTv;
    @BindView(R.id.order_detial_addressee)
    TextView addresseeTv;
    @BindView(R.id.order_detial_consignee_phone)
    TextView consigneePhoneTv;
    @BindView(R.id.order_detial_address)
    TextView addressTv;

    @BindView(R.id.order_detial_time)
    TextView createTimeTv;

    @BindView(R.id.order_detail_advance_deposit)
    TextView depositPriceTv;

    @BindView(R.id.order_detail_user_card_tv)
    TextView userCardTv;

    @BindView(R.id.order_detail_payment_method)
    TextView paymentMethodTv;

    @BindView(R.id.order_detail_prize_content)
    TextView prizeContentTv;

    @BindView(R.id.order_detail_full_gift)
    TextView fullGiftTv;

    @BindView(R.id.order_detail_paid_in_amount)
    TextView paidInAmountTv;

    @BindView(R.id.order_detial_explain_content)
    TextView explainContentTv;


    @BindView(R.id.exclusive_clerk_name)
    TextView exclusiveClerkName;
    @BindView(R.id.exclusive_clerk_phone)
    TextView exclusiveClerkPhoneTv;

    @BindView(R.id.order_detial_product_list)
    BaseRecycleViewList productList;
    @BindView(R.id.order_detial_remark_tv)
    TextView remarkTv;

    /**
     * Read from the Intent in initData (-1 when the extra is absent) and reused by onRefresh, so a
     * refresh reloads the same order.
     */
    private Integer orderId;
    private String orderCode;
    private int activityId;
    private int customerId;
    /**
     * Only setCheckOrder displays these two Intent values; setOrderDetial takes the customer from
     * the result instead.
     */
    private String customerName;
    private String customerPhone;
    /**
     * Assigned only in setCheckOrder; setOrderDetial renders its argument without keeping it.
     */
    private OrderDetial orderDetial;
    /**
     * Holds one TextView per count row; each render removes the old rows before adding new ones.
     */
    @BindView(R.id.order_detail_continer1)
    LinearLayout continer1;

    /**
     * Only ever emptied, in setCheckOrder; nothing in this class adds views to it.
     */
    @BindView(R.id.order_detail_continer2)
    LinearLayout continer2;

    /**
     * Replaced by a new adapter on every render rather than updated in place.
     */
    OrderProductListAdapter adapter;

    private LoadPrograss loadPrograss;

    /**
     * Obtained in initTitlebar; hideProgress calls into it, so initView must have run before any
     * request ends.
     */
    private DialogUtils dialogUtils;


    @Override
    public void initView() {
        // Comes first because every following step uses views from this layout.
        inflateLayout(R.layout.activity_order_detial_layout);
        initTitlebar();
        loadPrograss = new LoadPrograss(this);
        // Pulling down calls onRefresh, which asks the presenter for the same order again.
        refreshLayout.setOnRefreshListener(this);

        // the product list does not scroll on its own; the page scrolls instead
        productList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    @Override
    public void initData() {
        // Missing int extras default to -1 and missing string extras come back null; the order ID
        // is boxed into the Integer field.
        orderId = getIntent().getIntExtra("OrderId", -1);
        orderCode = getIntent().getStringExtra("OrderCode");
        activityId = getIntent().getIntExtra("ActivityId", -1);
        customerId = getIntent().getIntExtra("CustomerId", -1);
        customerName = getIntent().getStringExtra("CustomerName");
        customerPhone = getIntent().getStringExtra("CustomerPhone");
        // The load starts last, once the order ID it needs has been read.
        presenter.getOrderDetial(orderId);
    }


    @Override
    public void setOrderDetial(OrderDetial orderDetial) {
        OrderDetial.Result result = orderDetial.getResult();
        ordeCodeTv.setText(result.getOrderCode());
        // Maps the state code to a label: 1 to 4 each have their own label, while a null state or
        // any other number, such as 5, leaves the field empty.
        String orderStateStr = "";
        if (result.getOrderState() != null) {
            switch (result.getOrderState()) {
                case 1:
                    orderStateStr = "物流";
                    break;
                case 2:
                    orderStateStr = "安装";
                    break;
                case 3:
                    orderStateStr = "售后";
                    break;
                case 4:
                    orderStateStr = "关闭";
                    break;
            }
        }

        ordeStateTv.setText(orderStateStr);
        activityCodeTv.setText(result.getActivityCode());
        customerNameTv.setText(result.getCustomerName());
        customerPhoneTv.setText(result.getCustomerPhone());
        addresseeTv.setText("收件人：" + result.getConsignee());
        addressTv.setText("收货地址：" + result.getConsigneeAddress());
        consigneePhoneTv.setText("电话： " + result.getConsigneePhone());

        createTimeTv.setText("下单日期: " + result.getCreateTime());
        // Exactly zero counts as nothing paid: 0.0 shows the none text, while 150.5 shows "150.5"
        // after the label.
        if (result.getDepositPrice() != 0.00) {
            depositPriceTv.setText("已付总额: " + result.getDepositPrice()+"");
        } else {
            depositPriceTv.setText("已付总额: 无");
        }

        // Null and empty both fall back to the none text, so this field never stays blank.
        if (result.getIsUseActivityCard() != null && !result.getIsUseActivityCard().equals("")) {
            userCardTv.setText(result.getIsUseActivityCard());
        } else {
            userCardTv.setText("无");
        }

        // The optional payment, prize and gift lines are hidden when empty and explicitly made
        // visible otherwise, so a line hidden by an earlier load shows again when data arrives.
        if (result.getPayStatus() != null && !result.getPayStatus().equals("")) {
            paymentMethodTv.setText("付款方式: " + result.getPayStatus());
            paymentMethodTv.setVisibility(View.VISIBLE);
        } else {
            paymentMethodTv.setVisibility(View.GONE);
        }

        if (result.getPrizes() != null && !result.getPrizes().equals("")) {
            prizeContentTv.setText("奖品内容: " + result.getPrizes());
            prizeContentTv.setVisibility(View.VISIBLE);
        } else {
            prizeContentTv.setVisibility(View.GONE);
        }

        if (result.getRealPayPrice() != 0.00) {
            paidInAmountTv.setText("本次实收金额: " + result.getRealPayPrice()+"");
        } else {
            paidInAmountTv.setText("本次实收金额: 无");
        }

        // Seller name and phone are only null-checked; an empty string shows the label with
        // nothing after it.
        if (result.getSellerName() != null) {
            exclusiveClerkName.setText("专属店员姓名: " + result.getSellerName());
        } else {
            exclusiveClerkName.setText("专属店员姓名: 无");
        }

        if (result.getSellerPhone() != null) {
            exclusiveClerkPhoneTv.setText("专属店员电话: " + result.getSellerPhone());
        } else {
            exclusiveClerkPhoneTv.setText("专属店员电话: 无");
        }

        if (result.getPrize() != null && !result.getPrize().equals("")) {
            fullGiftTv.setText("满赠礼品: " + result.getPrize());
            fullGiftTv.setVisibility(View.VISIBLE);
        } else {
            fullGiftTv.setVisibility(View.GONE);
        }


        activityNameTv.setText(orderDetial.getResult().getActivityName());
        remarkTv.setText(result.getRemarks());
        explainContentTv.setText(result.getExplain());
        // A fresh adapter per render swaps in the whole product list at once.
        adapter = new OrderProductListAdapter(orderDetial.getResult().getProductInfoList(), this, R.layout.order_product_list_item_layout);
        productList.setAdapter(adapter);
        // Clearing first keeps a refresh from appending a second set of rows.
        continer1.removeAllViews();
        List<OrderDetial.ActivityDetail> activityDetails = orderDetial.getResult().getActivityDetail();
        if (activityDetails != null && activityDetails.size() > 0) {
            continer1.setVisibility(View.VISIBLE);
            // i only separates the first row from later ones: the first has no indent, later rows
            // get seven leading spaces. Entries A (num "3") and B (num null) give "A: 3" then an
            // indented "B: 0", each followed by the count unit.
            int i = 0;
            for (OrderDetial.ActivityDetail activityDetail : activityDetails) {
                TextView textView = new TextView(this);


                if (i == 0) {
                    // A null or empty count is shown as 0 rather than left blank.
                    if (activityDetail.getNum() != null && !activityDetail.getNum().equals("")) {
                        textView.setText(activityDetail.getName() + ": " + activityDetail.getNum() + "次");
                    } else {
                        textView.setText(activityDetail.getName() + ": 0次");
                    }

                } else {
                    if (activityDetail.getNum() != null && !activityDetail.getNum().equals("")) {
                        textView.setText("       " + activityDetail.getName() + ": " + activityDetail.getNum() + "次");
                    } else {
                        textView.setText("       " + activityDetail.getName() + ": 0次");
                    }
                }
                continer1.addView(textView);
                i++;
            }


        } else {
            // Hidden while there are no details; a later load with details shows it again.
            continer1.setVisibility(View.GONE);
        }
        // Ends both the first-load progress and a pull-to-refresh.
        hideProgress();
    }


    /**
     * Renders the same views from a different result: keeps it in orderDetial, shows customer name
     * and phone from the Intent, prints the state as its raw number and builds the count rows from
     * getNum rather than getActivityDetail.
     */
    @Override
    public void setCheckOrder(OrderDetial orderDetial) {
        this.orderDetial = orderDetial;
        OrderDetial.Result result = orderDetial.getResult();
        ordeCodeTv.setText(result.getOrderCode());
        ordeStateTv.setText(String.valueOf(result.getOrderState()));
        activityCodeTv.setText(result.getActivityCode());
        customerNameTv.setText(customerName);
        customerPhoneTv.setText(customerPhone);
        addresseeTv.setText("收件人：" + result.getConsignee());
        addressTv.setText("收货地址：" + result.getConsigneeAddress());
        consigneePhoneTv.setText(result.getConsigneePhone());
        createTimeTv.setText("下单日期: " + result.getCreateTime());
        userCardTv.setText(result.getIsUseActivityCard());

        // These three branches only hide their line; none of them sets it back to visible.
        if (result.getPayStatus() != null && !result.getPayStatus().equals("")) {
            paymentMethodTv.setText("付款方式: " + result.getPayStatus());
        } else {
            paymentMethodTv.setVisibility(View.GONE);
        }

        if (result.getPrizes() != null && !result.getPrizes().equals("")) {
            prizeContentTv.setText("奖品内容: " + result.getPrizes());
        } else {
            prizeContentTv.setVisibility(View.GONE);
        }

        if (result.getPrize() != null && !result.getPrize().equals("")) {
            fullGiftTv.setText("满赠礼品: " + result.getPrize());
        } else {
            fullGiftTv.setVisibility(View.GONE);
        }

        // Unlike setOrderDetial, a zero amount and the seller fields are printed as they are after
        // their labels, with no none fallback.
        paidInAmountTv.setText("本次实收金额: " + result.getRealPayPrice());
        remarkTv.setText(result.getRemarks());
        explainContentTv.setText(result.getExplain());
        exclusiveClerkName.setText("专属店员姓名: " + result.getSellerName());
        exclusiveClerkPhoneTv.setText("专属店员电话: " + result.getSellerPhone());
        activityNameTv.setText(orderDetial.getResult().getActivityName());
        adapter = new OrderProductListAdapter(orderDetial.getResult().getProductInfoList(), this, R.layout.order_product_list_item_layout);
        productList.setAdapter(adapter);
        continer1.removeAllViews();
        List<OrderDetial.Num> activityDetails = orderDetial.getResult().getNum();
        if (activityDetails != null && activityDetails.size() > 0) {
            // Same rule as in setOrderDetial: first row unindented, later rows indented by seven
            // spaces, and a null or empty count shown as 0.
            int i = 0;
            for (OrderDetial.Num activityDetail : activityDetails) {
                TextView textView = new TextView(this);

                if (i == 0) {
                    if (activityDetail.getNum() != null && !activityDetail.getNum().equals("")) {
                        textView.setText(activityDetail.getName() + ": " + activityDetail.getNum() + "次");
                    } else {
                        textView.setText(activityDetail.getName() + ": 0次");
                    }

                } else {
                    if (activityDetail.getNum() != null && !activityDetail.getNum().equals("")) {
                        textView.setText("       " + activityDetail.getName() + ": " + activityDetail.getNum() + "次");
                    } else {
                        textView.setText("       " + activityDetail.getName() + ": 0次");
                    }
                }
                continer1.addView(textView);
                i++;
            }

        } else {
            continer1.setVisibility(View.GONE);
        }
        // continer2 is cleared here and left empty.
        continer2.removeAllViews();
        hideProgress();
    }


    @Override
    public void setCommitOrder() {
        // Indicators close before the toast, and finish then ends this screen.
        hideProgress();
        toast("提交成功");
        finish();
    }

    public static final int ToDetailCode = 111;

    @Override
    public void setUpdateOrder(ResultMessage resultMessage) {

    }

    /**
     * Reuses the ID read in initData, which is -1 if the extra was missing.
     */
    @Override
    public void onRefresh() {
        presenter.getOrderDetial(orderId);
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    /**
     * Closes the progress dialog, the refresh indicator and the shared loading dialog together,
     * whichever of them was showing.
     */
    @Override
    public void hideProgress() {
        loadPrograss.hide();
        refreshLayout.hide();
        dialogUtils.hideLoadingDialog();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);

    }

    @Override
    public void toast(int id) {
        T.showShort(this, getResources().getString(id));
    }


    /**
     * No data ends loading and shows a toast instead of an empty-state layout; hideNullLayout and
     * the error-layout methods below do nothing.
     */
    @Override
    public void showNullLayout() {
        hideProgress();
        toast(R.string.no_data);
    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    /**
     * Only stops loading; errorInfo is not shown to the user.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
    }

    @Override
    public OrderDetialPersenter initPresenter() {
        return new OrderDetialPersenter();
    }

    /**
     * Also fetches the shared DialogUtils instance, which must be set before hideProgress is first
     * called.
     */
    private void initTitlebar() {
        dialogUtils = DialogUtils.getInstance();
        initTitleBarWithback(mTitleBar, R.string.order_detial);
        mTitleBar.setActionTextColor(getResources().getColor(R.color.fontcolordeep));
    }

}
