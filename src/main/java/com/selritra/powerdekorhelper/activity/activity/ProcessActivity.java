/*
 * Shows one customer's progress in a promotion: sign-in, purchase, coupons and order generation.
 * initData reads the shop and seller ids from shared preferences and the customer and activity ids
 * from the launching intent, then asks the presenter for the page data, which setActivityProcess
 * puts into the views. Sign-in, purchase, coupon redemption, pull-to-refresh and returning from
 * the order editor each request the same page data again, so the screen is rebuilt from the server
 * after every change. Order generation has two steps: getCreateOrder returns an order number that
 * is shown in a dialog, and confirming it calls getCheckOrder, whose result opens the order editor
 * for a result.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.order.OrderEditActivity;
import com.selritra.powerdekorhelper.adapter.ActivityCuponAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.ActivityProcess;
import com.selritra.powerdekorhelper.model.CreateOrder;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.persenter.ProcessPersenter;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.GlideLoader;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.ParamsUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.view.ProcessView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ProcessActivity extends MvpActivity<ProcessView,ProcessPersenter> implements ProcessView, ActivityCuponAdapter.IListOnclick
        , SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the order editor; onActivityResult reloads the page data for this code
     * whatever result code comes back.
     */
    public static int ToOrderEditCode=111;
    @BindView(R.id.process_activity_name_tv)
    TextView activityNameTv;
    @BindView(R.id.activity_process_customer_name)
    TextView customerNameTv;
    @BindView(R.id.activity_process_customer_phone)
    TextView phoneTv;
    @BindView(R.id.activity_process_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.activity_process_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_process_sign_in)
    TextView signInTv;
    @BindView(R.id.process_sign_in_tv)
    TextView signInGiftTv;
    @BindView(R.id.activity_process_sure_btn)
    TextView sureBuyTv;
    @BindView(R.id.activity_process_generate_order)
    TextView generateOrderTv;
    @BindView(R.id.avtivity_process_imv)
    ImageView avtivityImv;
    @BindView(R.id.activity_process_price)
    TextView priceTv;
    @BindView(R.id.activity_process_coupons_list)
    BaseRecycleViewList couponsList;
    @BindView(R.id.activity_process_refresh)
    MySwipeRefreshLayout refreshLayout;
    private LoadPrograss loadPrograss;
    private Dialog loadDialog;
    /**
     * Set to 1 by a sign-in click just before it is sent, and replaced by the server's value each
     * time page data arrives.
     */
    private Integer signState;
    private Integer shopId;
    private Integer sellerId;
    private String signGift;
    private Integer activityId;
    private Integer customerId;
    /**
     * Taken from the page data; forwarded to the order editor and sent as the phone when order
     * creation starts.
     */
    String customerPhone="";
    /**
     * Cleared before each creation request started by the button, and set to the returned bill
     * number when creation succeeds.
     */
    String orderCode="";
    /**
     * The order-number dialog, kept so a later creation result, an empty page or the dialog's own
     * callbacks can dismiss it.
     */
    private Dialog generateDialog;
    private String customerName;


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_process_layout);
        initTitleBarWithback(mTitleBar, R.string.activity_procress);//设置标题 第一个参数为titlebar对象，第二个参数为标题字符串资源。
        // This layout manager refuses vertical scrolling, so the enclosing ScrollView does all the
        // scrolling of the page.
        couponsList.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止垂直滚动
            }
        });
        refreshLayout.setOnRefreshListener(this);
        loadPrograss = new LoadPrograss(this);//loading...小圆圈
    }

    @Override
    public void initData() {
        shopId = SharePerforenceUtils.getInstance(this).getShopId();//门店id
        sellerId = SharePerforenceUtils.getInstance(this).getUserID();//销售员id
        // A missing extra yields -1, and that value is still passed to the presenter unchanged.
        customerId = getIntent().getIntExtra("CustomerId", -1);//购买客户id
        activityId = getIntent().getIntExtra("ActivityId", -1);//促销活动id
        presenter.getActivityProcess(customerId, activityId, sellerId, shopId);//页面所有数据接口请求
    }


    @Override
    public void setCheckOrder(OrderDetial orderDetial) {
        // A code of "2" only shows the server's message; any other code needs a non-null result
        // before the order editor can open.
        if(orderDetial.getCode().equals("2")) {
            toast(orderDetial.getMessage());
        }else {
            if (orderDetial.getResult()!=null){
                // Sends the checked order code with the activity and customer details captured
                // from page data; it starts for a result so the page reloads when the editor
                // closes.
                Intent intent = new Intent(this, OrderEditActivity.class).
                        putExtra("EnterFlag", 1).
                        putExtra("enterFlag2", 1).
                        putExtra("IsEditState", true).
                        putExtra("OrderCode", orderDetial.getResult().getOrderCode()).
                        putExtra("ActivityId", activityId).
                        putExtra("CustomerId", customerId).
                        putExtra("CustomerName", customerName).
                        putExtra("CustomerPhone", customerPhone);
                startActivityForResult(intent, ToOrderEditCode);
            }else {
                toast("订单号无法匹配请重新输入");
            }
        }
        // Reached on every branch, so no progress indicator stays up whichever way the check ends.
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode == ToOrderEditCode){
            presenter.getActivityProcess(customerId, activityId, sellerId, shopId);//页面所有数据接口请求
            // Returns to the top so the reloaded page is seen from its start.
            mScrollView.scrollTo(0,0);
        }
    }

    @Override
    public void onRefresh() {
        presenter.getActivityProcess(customerId, activityId, sellerId, shopId);//页面所有数据接口请求
    }
    /**
     * The three buttons are enabled again first, since an earlier empty result disabled them; a
     * sign-in or purchase state of 1 then disables its button, that state being final.
     */
    @Override
    public void setActivityProcess(ActivityProcess activityProcess) {
        signInTv.setEnabled(true);
        sureBuyTv.setEnabled(true);
        generateOrderTv.setEnabled(true);
        //签到
        signState = activityProcess.getResult().getSign_state();
        // Checked for null first, because unboxing a null Integer in the comparison would throw.
        if (signState != null && signState==1) {
            signInTv.setText("已签到");
            signInTv.setEnabled(false);
            signInTv.setBackgroundResource(R.drawable.btn_enable_bg);
            signInTv.setPadding(15,10,15,10);
        }
        //购买
        Integer buyState = activityProcess.getResult().getCard();
        if (buyState != null && buyState==1) {
            sureBuyTv.setText("已购买");
            sureBuyTv.setEnabled(false);
            sureBuyTv.setBackgroundResource(R.drawable.btn_enable_bg);
            sureBuyTv.setPadding(15,10,15,10);
        }
        //页面广告图
        String imageUrl = activityProcess.getResult().getBlockurl();
        // A null or empty URL leaves whatever image is already shown.
        if (imageUrl != null && !imageUrl.equals("")){
            GlideLoader.getInstance(this).loadImage(imageUrl,avtivityImv);
        }
        //签到礼品
        if (activityProcess.getResult().getSigogift() == null){
            signInGiftTv.setText("无");
        }else {
            if (activityProcess.getResult().getSigogift().size()>0 && activityProcess.getResult().getSigogift().get(0)!=null){
                signInGiftTv.setText(activityProcess.getResult().getSigogift().get(0).getName());
            }
        }
        //顾客名
        customerName = activityProcess.getResult().getCustomer_name();
        customerNameTv.setText(customerName);
        //活动名称
        activityNameTv.setText(activityProcess.getResult().getName());
        //顾客电话
        customerPhone = activityProcess.getResult().getPhone();
        phoneTv.setText(customerPhone);
        //定金
        priceTv.setText("" + (int)activityProcess.getResult().getDeposit_price());
        //优惠券列表
        ActivityCuponAdapter adapter = new ActivityCuponAdapter(activityProcess.getResult().getItmes(), this,
                R.layout.activity_coupons_list_item_layout);
        adapter.setiListOnclick(this);
        adapter.setRule(activityProcess.getResult().getEgggift(),activityProcess.getResult().getTicketgift());
        couponsList.setAdapter(adapter);
        hideProgress();
    }
    /**
     * Shared dialog helper used for the redemption confirmation below.
     */
    DialogUtils dialogUtils = DialogUtils.getInstance();
    @Override
    public void offCoupons(Integer couponId, Integer giftId, String gift, Integer status) {
        // Redemption waits for confirmation: only the confirm listener calls the presenter, while
        // the cancel listener only dismisses.
        dialogUtils.showCustomDialog(this,"提示","确定核销","确 定","取 消",
                new MySweetAlertDialogListener1(couponId,giftId,gift,status),new MySweetAlertDialogListener2());
    }
    /**
     * Holds the tapped coupon's ids, gift and status until confirmation, then sends them along
     * with the current activity id.
     */
    class  MySweetAlertDialogListener1 implements SweetAlertDialog.OnSweetClickListener {
        Integer couponId;
        Integer giftId;
        String gift;
        Integer status;

        public MySweetAlertDialogListener1(Integer couponId, Integer giftId, String gift, Integer status) {
            this.couponId = couponId;
            this.giftId = giftId;
            this.gift = gift;
            this.status = status;
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            presenter.getOffCoupons(couponId, giftId,
                    activityId,  gift, status);
            sweetAlertDialog.dismiss();
        }
    }
    class  MySweetAlertDialogListener2 implements SweetAlertDialog.OnSweetClickListener {

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();
        }
    }
    @Override
    public void userCard(Integer couponId, Integer status) {
        presenter.getOffCoupons(couponId, null,
                activityId,  null, status);
    }

    @Override
    public void setOffOrder(ResultMessage resultMessage) {
        // The message is not used; the page reloads so coupon states come from the server.
        hideProgress();
        presenter.getActivityProcess(customerId, activityId, sellerId, shopId);//页面所有数据接口请求
    }

    @Override
    public void setSign(ResultMessage resultMessage) {
        hideProgress();
        toast("签到成功");
        presenter.getActivityProcess(customerId, activityId, sellerId, shopId);//页面所有数据接口请求
    }

    @Override
    public void setBuySure(ResultMessage resultMessage) {
        hideProgress();
        toast("购买成功");
        presenter.getActivityProcess(customerId, activityId, sellerId, shopId);//页面所有数据接口请求
    }
    @OnClick({R.id.activity_process_sign_in,R.id.activity_process_sure_btn,R.id.activity_process_generate_order})
    void OnClick(View v){
        // Sign-in sends state 1 with the gift text currently shown, which may be "无". Purchase
        // sends card 1. Generate order sends the customer phone with an empty order code and opens
        // a loading dialog, which hideProgress closes later.
        switch (v.getId()){
            case R.id.activity_process_sign_in:
                signState = 1;
                signGift = signInGiftTv.getText().toString();
                presenter.getSignUp(customerId, activityId, signState, signGift);
                break;
            case R.id.activity_process_sure_btn:
                Integer card = 1;
                presenter.getSureBuy(customerId, activityId, card);
                break;
            case R.id.activity_process_generate_order:
                orderCode = "";
                presenter.getCreateOrder(customerPhone, orderCode);
                DialogUtils.getInstance().createLoadingDialog(this,"正在生成订单，请稍候");
                break;
        }
    }


    @Override
    public void setCreateOrder(CreateOrder createOrder) {
        // A non-null result gives the new order number and closes any dialog left from an earlier
        // round before a new one is built.
        if(createOrder.getResult() != null){
            orderCode = createOrder.getResult().getOrderBillNo();
            if(generateDialog!=null && generateDialog.isShowing()){//先关闭再传参
                generateDialog.dismiss();
            }
        }else {
            // With no result, code "2" shows the server's message and any other code shows a
            // generic mismatch message; the old dialog is closed and null is passed to the new
            // dialog.
            if(createOrder.getCode().equals("2")) {
                toast(createOrder.getMessage());
            }else {
                toast("订单号无法匹配请重新输入");
            }
            createOrder = null;
            if(generateDialog!=null){
                generateDialog.dismiss();
            }
        }
        hideProgress();
        DialogUtils dialogUtils1 = new DialogUtils();
        // Each call builds a new dialog. Its callbacks either confirm a non-empty number through
        // getCheckOrder, request a new number with an empty phone and the current code, or just
        // close it.
        generateDialog = dialogUtils1.GenerateOrderDialog(this,createOrder, new DialogUtils.IGenerateOrder() {
            @Override
            public void getOrderCode(String orderCode, String phone, String CustomerName) {
                // An empty number is refused with a toast and the dialog stays open.
                if (!orderCode.equals("")){
                    generateDialog.dismiss();
                    presenter.getCheckOrder(ParamsUtils.getcheckOrderParams(orderCode, activityId, shopId, customerId));
                }else {
                    toast("订单号为空无法生成订单");
                }
            }

            @Override
            public void onRefresh(String orderCode) {
                presenter.getCreateOrder("", orderCode);
                DialogUtils.getInstance().createLoadingDialog(ProcessActivity.this,"正在生成订单，请稍候");
            }

            @Override
            public void cancleDialog() {
                generateDialog.dismiss();
            }
        });
        generateDialog.show();
    }
    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        // All three close together because different actions raise different indicators:
        // pull-to-refresh, presenter progress, or the loading dialog from order creation.
        refreshLayout.hide();
        loadPrograss.hide();
        DialogUtils.getInstance().hideLoadingDialog();

    }


    @Override
    public void toast(CharSequence s) {
        com.selritra.powerdekorhelper.utils.T.showShort(this,s);
    }

    @Override
    public void toast(int id) {
    }
    @Override
    public void showNullLayout() {
        // With no page data, the dialog closes and the three action buttons stay disabled until
        // setActivityProcess enables them again.
        if (generateDialog!=null){
            generateDialog.dismiss();
        }
        signInTv.setEnabled(false);
        sureBuyTv.setEnabled(false);
        generateOrderTv.setEnabled(false);
        hideProgress();
    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    @Override
    public void onError(String errorInfo) {
        // Clears every indicator before showing the error text, so a failed request does not leave
        // a spinner running.
        hideProgress();
        toast(errorInfo);
    }
    @Override
    public ProcessPersenter initPresenter() {
            return new ProcessPersenter();
    }

}
