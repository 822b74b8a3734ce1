/*
 * Provides the screen that either creates an order from a server-checked draft or edits an
 * existing order, chosen by the "EnterFlag" intent extra. With flag 1, initData collects the order
 * code, activity, customer and shop ids and asks the presenter to check the order; setCheckOrder
 * fills the views and keeps the result, and the title bar's submit action has createOrder turn it
 * into a create request. Any other flag loads an order by id; setOrderDetial fills the same views,
 * and submit sends only the id, remarks and card text as an update. The presenter answers through
 * the OrderDetialView callbacks, and the result, error and no-data ones call hideProgress, which
 * closes both the progress widget and the submit loading dialog.
 */
package com.selritra.powerdekorhelper.activity.order;

import android.view.View;
import android.widget.EditText;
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
import com.selritra.powerdekorhelper.utils.ParamsUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.OrderDetialView;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.util.List;

/**
 * 描述：    添加/编辑订单
 */

public class OrderEditActivity extends MvpActivity<OrderDetialView, OrderDetialPersenter> implements OrderDetialView {
    public static final int ToDetailCode = 111;
    /**
     * Created in initView and driven only through showProgress and hideProgress.
     */
    private LoadPrograss loadPrograss;
    @BindView(R.id.orde_detail_code_tv)
    TextView ordeCodeTv;
    @BindView(R.id.orde_detail_state_tv)
    TextView ordeStateTv;
    @BindView(R.id.activity_code_tv)
    TextView activityCodeTv;
    @BindView(R.id.activity_name_tv)
    TextView activityNameTv;
    @BindView(R.id.orde_detail_titlebar)
    TitleBar mTitleBar;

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
    @BindView(R.id.order_detail_user_card_edit)
    EditText userCardEdit;
    @BindView(R.id.order_detial_remark_edit)
    EditText remarkEdit;
    /**
     * Receives one generated TextView per activity count entry in setCheckOrder and
     * setOrderDetial, and is hidden when there are none.
     */
    @BindView(R.id.order_detail_continer1)
    LinearLayout continer1;
    /**
     * Only ever emptied by the two fill methods; nothing here adds views to it.
     */
    @BindView(R.id.order_detail_continer2)
    LinearLayout continer2;
    private String orderCode;
    /**
     * Kept only by setCheckOrder. createOrder reads every server-side field from it, and sends
     * nothing while it is null (the check not answered yet, or refused).
     */
    private OrderDetial orderDetial;
    OrderProductListAdapter adapter;
    private DialogUtils dialogUtils;
    /**
     * activityId, the customer fields, customerId and shopId are filled only on the create path
     * (EnterFlag 1) and are read by the check request and createOrder.
     */
    private int activityId;
    private String customerName, customerPhone;
    /**
     * Decides both the startup request and what the submit action sends: 1 means create, anything
     * else (including the -1 default) means edit.
     */
    private Integer enterFlag;
    private Integer orderId;
    private int customerId;
    private Integer shopId;
    /**
     * Read from the intent only on the create path; a value of 2 makes setCommitOrder open
     * OrderManagerActivity before finishing.
     */
    private Integer enterFlag2;

    @Override
    public void initView() {
        // The layout must be inflated before initTitlebar configures mTitleBar; initTitlebar also
        // creates dialogUtils, which every hideProgress call needs.
        inflateLayout(R.layout.activity_order_edit_layout);
        initTitlebar();
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // A missing extra reads as -1, so an intent without "EnterFlag" takes the edit branch and,
        // without "OrderId", asks for order -1.
        enterFlag = getIntent().getIntExtra("EnterFlag", -1);
        if (enterFlag == 1) {
            enterFlag2 = getIntent().getIntExtra("enterFlag2", -1);
            orderCode = getIntent().getStringExtra("OrderCode");
            activityId = getIntent().getIntExtra("ActivityId", -1);
            customerId = getIntent().getIntExtra("CustomerId", -1);
            // The shop comes from stored preferences rather than the intent.
            shopId = SharePerforenceUtils.getInstance(this).getShopId();
            customerName = getIntent().getStringExtra("CustomerName");
            customerPhone = getIntent().getStringExtra("CustomerPhone");
            // The answer arrives in setCheckOrder, or in onError or showNullLayout when the check
            // fails or returns nothing.
            presenter.getCheckOrder(ParamsUtils.getcheckOrderParams(orderCode, activityId, shopId, customerId));

        } else {
            orderId = getIntent().getIntExtra("OrderId", -1);
            presenter.getOrderDetial(orderId);

        }

    }

    /**
     * Unlike setOrderDetial, this keeps the checked order for createOrder, takes the customer name
     * and phone from the intent rather than the result, and shows an empty activity count as 0.
     */
    @Override
    public void setCheckOrder(OrderDetial orderDetial) {
        this.orderDetial = orderDetial;
        OrderDetial.Result result = orderDetial.getResult();
        ordeCodeTv.setText(result.getOrderCode());
        String orderStateStr = "";
        // States 1 to 4 map to the four labels; a null or any other code leaves the state text
        // empty.
        if (result.getOrderState() != null)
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
                default:
                    break;
            }
        ordeStateTv.setText(orderStateStr);
        activityCodeTv.setText(result.getActivityCode());
        customerNameTv.setText(customerName);
        customerPhoneTv.setText(customerPhone);
        addresseeTv.setText("收件人：" + result.getConsignee());
        addressTv.setText("收货地址：" + result.getConsigneeAddress());
        consigneePhoneTv.setText(result.getConsigneePhone());
        createTimeTv.setText("下单日期: " + result.getCreateTime());
        depositPriceTv.setText("已付总额: " + result.getDepositPrice());
        // A null or empty card value leaves whatever the edit field already holds.
        if (result.getIsUseActivityCard() != null && !result.getIsUseActivityCard().equals("")) {
            userCardEdit.setText(result.getIsUseActivityCard());
        }
        // The payment, prize and gift views are set to GONE when their value is missing, and
        // nothing in this class makes them visible again.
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
        // Zero means no payment this time: 0.0 shows the "无" text, while 120.5 shows "本次实收金额:
        // 120.5".
        if (result.getRealPayPrice() != 0) {
            paidInAmountTv.setText("本次实收金额: " + result.getRealPayPrice());
        } else {
            paidInAmountTv.setText("本次实收金额: 无");
        }
        // Only null gives the "无" text; an empty name prints nothing after the label.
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
        activityNameTv.setText(orderDetial.getResult().getActivityName());
        remarkEdit.setText(result.getRemarks());

        explainContentTv.setText(result.getExplain());
        // Each call builds a new adapter, replacing any list shown before.
        adapter = new OrderProductListAdapter(orderDetial.getResult().getProductInfoList(), this,
                R.layout.order_product_list_item_layout);
        productList.setAdapter(adapter);
        // Cleared first so a repeated callback does not stack a second set of rows.
        continer1.removeAllViews();
        List<OrderDetial.Num> activityDetails = orderDetial.getResult().getNum();
        // The first entry is flush left and later ones are indented by seven spaces; a null or
        // empty count prints 0, so entries (A, "3") and (B, null) give "A: 3次" and "       B: 0次".
        if (activityDetails != null && activityDetails.size() > 0) {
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
                ++i;
            }
        } else {
            // Once hidden, the container is not shown again even if a later result has entries.
            continer1.setVisibility(View.GONE);
        }
        continer2.removeAllViews();
        // Closes the progress widget and any submit dialog in one call.
        hideProgress();
    }

    @Override
    public void setCommitOrder() {
        hideProgress();
        toast("提交成功");
        // enterFlag2 is set only on the create path, which is the path whose submit leads here.
        if (enterFlag2 == 2) {
            toActivity(this, OrderManagerActivity.class);
        }
        finish();
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        // Both closes run on every call, so this method can be used whether the load widget or the
        // submit dialog is the one showing.
        loadPrograss.hide();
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

    @Override
    public void showNullLayout() {
        // An empty response is treated as an end of loading plus a "no data" toast, with no layout
        // change.
        hideProgress();
        toast(R.string.no_data);
    }

    @Override
    public void hideNullLayout() {

    }

    /**
     * The null and error layout hooks do nothing here; failures reach the user only through
     * onError's toast and hideProgress.
     */
    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        hideProgress();
        toast(errorInfo);
    }

    @Override
    public OrderDetialPersenter initPresenter() {
        return new OrderDetialPersenter();
    }

    private void initTitlebar() {
        // dialogUtils is obtained here rather than in initView, so hideProgress works only after
        // this has run.
        dialogUtils = DialogUtils.getInstance();
        initTitleBarWithback(mTitleBar, R.string.order_edit);
        mTitleBar.setActionTextColor(getResources().getColor(R.color.fontcolorpowerdekor));
        mTitleBar.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                // The loading dialog opens before either request is sent and stays up until a
                // callback calls hideProgress.
                dialogUtils.createLoadingDialog(OrderEditActivity.this, "正在提交请稍候");
                if (enterFlag == 1) {
                    createOrder();
                } else {
                    // An update carries only the order id and the two editable fields;
                    // setUpdateOrder then just closes the dialog and leaves the screen open.
                    String remarks = remarkEdit.getText().toString();
                    String isUseActivityCard = userCardEdit.getText().toString();

                    presenter.getUpdateOrder(ParamsUtils.getUpdateOrderParams(orderId, remarks, isUseActivityCard));
                }


            }
        });
    }


    /**
     * Combines the stored check result with the current remarks and card text, the intent's code,
     * shop, customer and activity ids, and the signed-in user id from preferences; without a check
     * result it closes the dialog and shows a retry toast instead of sending.
     */
    private void createOrder() {
        if (orderDetial == null) {
            hideProgress();
            toast("请求失败，请重试");
            return;
        }
        Integer sellerId = orderDetial.getResult().getSellerId();
        double realPayPrice = orderDetial.getResult().getRealPayPrice();
        double orderPrice = orderDetial.getResult().getOrderPrice();
        String remarks = remarkEdit.getText().toString();
        String consignee = orderDetial.getResult().getConsignee();
        String consigneePhone = orderDetial.getResult().getConsigneePhone();
        String consigneeAddress = orderDetial.getResult().getConsigneeAddress();
        double depositPrice = orderDetial.getResult().getDepositPrice();
        String isUseActivityCard = userCardEdit.getText().toString();
        String payStatus = orderDetial.getResult().getPayStatus();
        String prize = orderDetial.getResult().getPrize();
        String createTime = orderDetial.getResult().getCreateTime();
        Integer explainId = orderDetial.getResult().getExplainId();

        Integer typistId = SharePerforenceUtils.getInstance(this).getUserID();
        List<OrderDetial.ProductInfoList> productInfoLists = orderDetial.getResult().getProductInfoList();
        List<OrderDetial.Num> num = orderDetial.getResult().getNum();
        // Arguments are positional and must follow the order expected by getCommitOrderParams;
        // success comes back through setCommitOrder.
        presenter.getCreateOrder(ParamsUtils.getCommitOrderParams(orderCode, shopId, sellerId, orderPrice, customerId,
                consignee, consigneePhone, consigneeAddress, realPayPrice, remarks, depositPrice, isUseActivityCard,
                payStatus, prize, activityId, typistId, productInfoLists, num, createTime, explainId,orderDetial.getResult().getOrderGiving()));

    }

    /**
     * Fills the views like setCheckOrder, but keeps nothing for submit, uses the customer name and
     * phone from the result, and prints each activity count as is, so a null count shows as
     * "null次".
     */
    @Override
    public void setOrderDetial(OrderDetial orderDetial) {
        OrderDetial.Result result = orderDetial.getResult();
        ordeCodeTv.setText(result.getOrderCode());
        String orderStateStr = "";
        if (result.getOrderState() != null)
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
                default:
                    break;
            }
        ordeStateTv.setText(orderStateStr);
        activityCodeTv.setText(result.getActivityCode());
        customerNameTv.setText(result.getCustomerName());
        customerPhoneTv.setText(result.getCustomerPhone());
        addresseeTv.setText("收件人：" + result.getConsignee());
        addressTv.setText("收货地址：" + result.getConsigneeAddress());
        consigneePhoneTv.setText(result.getConsigneePhone());
        createTimeTv.setText("下单日期: " + result.getCreateTime());
        depositPriceTv.setText("已付总额: " + result.getDepositPrice());
        if (result.getIsUseActivityCard() != null && !result.getIsUseActivityCard().equals("")) {
            userCardEdit.setText(result.getIsUseActivityCard());
        }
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
        if (result.getRealPayPrice() != 0) {
            paidInAmountTv.setText("本次实收金额: " + result.getRealPayPrice());
        } else {
            paidInAmountTv.setText("本次实收金额: 无");
        }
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
        activityNameTv.setText(orderDetial.getResult().getActivityName());
        remarkEdit.setText(result.getRemarks());

        explainContentTv.setText(result.getExplain());
        adapter = new OrderProductListAdapter(orderDetial.getResult().getProductInfoList(), this,
                R.layout.order_product_list_item_layout);
        productList.setAdapter(adapter);
        continer1.removeAllViews();
        List<OrderDetial.Num> activityDetails = orderDetial.getResult().getNum();
        if (activityDetails != null && activityDetails.size() > 0) {
            int i = 0;
            for (OrderDetial.Num activityDetail : activityDetails) {
                TextView textView = new TextView(this);
                if (i == 0) {
                    textView.setText(activityDetail.getName() + ": " + activityDetail.getNum() + "次");

                } else {
                    textView.setText("       " + activityDetail.getName() + ": " + activityDetail.getNum() + "次");
                }
                continer1.addView(textView);
                ++i;
            }
        } else {
            continer1.setVisibility(View.GONE);
        }
        continer2.removeAllViews();
        hideProgress();
    }

    @Override
    public void setUpdateOrder(ResultMessage resultMessage) {
        // The returned message is not inspected; success and failure look the same here apart from
        // onError.
        hideProgress();
    }
}
