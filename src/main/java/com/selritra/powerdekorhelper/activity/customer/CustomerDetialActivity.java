/*
 * Shows one customer's details and drives order creation and closing for that customer. initData
 * takes the customer id from the launching intent and the seller and shop ids from stored
 * preferences, then asks the presenter for details, which arrive in setCustomerDetial to fill the
 * header and four lists. Creating an order runs as a chain: the create button asks for the
 * customer's activities, setCustomerActivity or the chooser result in onActivityResult sets
 * activityId and requests an order code, setCreateOrder shows the generate dialog, and its confirm
 * asks for a check whose answer in setCheckOrder opens the order editor. activityId, customerName
 * and customerPhone are shared across these steps.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.order.OrderDetailActivity;
import com.selritra.powerdekorhelper.activity.order.OrderEditActivity;
import com.selritra.powerdekorhelper.adapter.ActivityRecordAdapter;
import com.selritra.powerdekorhelper.adapter.CommentRecordAdapter;
import com.selritra.powerdekorhelper.adapter.CommunicationRecordAdapter;
import com.selritra.powerdekorhelper.adapter.OrderAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.CreateOrder;
import com.selritra.powerdekorhelper.model.CustomerActivity;
import com.selritra.powerdekorhelper.model.CustomerDetail;
import com.selritra.powerdekorhelper.model.Order;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.persenter.CustomerDetialPersenter;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.ParamsUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.CustomerDetialView;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetialActivity extends MvpActivity<CustomerDetialView,CustomerDetialPersenter> implements CustomerDetialView, OrderAdapter.IOrderClick{


       /**
        * Request code for the add-record screen; onActivityResult reloads the whole detail when it
        * returns. The order editor is started with mRequestCode+11, i.e. 111, which matches
        * neither branch there.
        */
       public static  final  int  mRequestCode=100;
       /**
        * Request code for the activity chooser; its result continues order creation in
        * onActivityResult.
        */
       public static  final  int  mChooseActivityCode=101;

       @BindView(R.id.customer_detial_titlebar)
       TitleBar  mTitleBar;

       @BindView(R.id.customer_detail_name)
        TextView  customerNameTv;

        @BindView(R.id.customer_detail_phone)
        TextView  customerPhoneTv;

        @BindView(R.id.customer_detail_address)
        TextView  customerAddressTv;

        @BindView(R.id.customer_state_tv)
        TextView  stateTv;

        @BindView(R.id.customer_way_tv)
        TextView  wayTv;

        @BindView(R.id.customer_detail_activity_list)
        BaseRecycleViewList  activityRecycle;

        @BindView(R.id.customer_detail_order_list)
        BaseRecycleViewList  orderRecycle;

        @BindView(R.id.customer_detail_chat_list)
        BaseRecycleViewList CommunicationRecycle;

        @BindView(R.id.customer_detail_comment_list)
        BaseRecycleViewList  commentRecycle;

        /**
         * customerId comes from the intent extra (-1 when absent), sellerId and shopId from
         * preferences; all three are reused on every reload.
         */
        Integer  customerId,sellerId,shopId ;

        /**
         * Activity the new order belongs to, set in setCustomerActivity or from the chooser
         * result, then sent in the order check and passed to the order editor.
         */
        Integer  activityId;
        /**
         * Read back from the header text views before an order-code request, then handed to the
         * order editor in setCheckOrder.
         */
        String   customerPhone,customerName;

        private  LoadPrograss  loadPrograss;

        private   Dialog  generateDialog;

        /**
         * Holds the state of the first communication record, set only when that list has a
         * non-null first entry.
         */
        private  int  lastState;

        /**
         * Set to the bill number of a successful code request in setCreateOrder; the dialog
         * callback's orderCode parameter is a separate value.
         */
        String  orderCode="";

        @Override
    public void initView() {

        // The layout must be inflated before the title bar and lists below are configured.
        inflateLayout(R.layout.activity_customer_detial_layout);
        initTitleBarWithback(mTitleBar,R.string.customer_detail);

        // Each list's LayoutManager refuses vertical scrolling, so none of the four lists scrolls
        // by itself.
        activityRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        orderRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        CommunicationRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

      commentRecycle.setLayoutManager(new LinearLayoutManager(this) {
          @Override
          public boolean canScrollVertically() {
              return false;
          }
      });


            // Shared by showProgress, hideProgress and the layout callbacks, so it must exist
            // before any presenter call.
            loadPrograss=new LoadPrograss(this);

    }

    @Override
    public void initData() {
        customerId=getIntent().getIntExtra("CustomerId",-1);
        sellerId= SharePerforenceUtils.getInstance(this).getUserID();
        shopId=SharePerforenceUtils.getInstance(this).getShopId();
        // The answer is handled in setCustomerDetial; a missing extra still sends -1 as the
        // customer id.
        presenter.getCustomerDetail(customerId,sellerId,shopId);
    }


    @OnClick({R.id.customer_detail_add_record,R.id.customer_detail_create_order})
    void onclick(View view){
            // Add-record opens the record screen for this customer and reloads on return;
            // create-order first asks for the customer's activities, continuing in
            // setCustomerActivity.
            switch (view.getId()){
                case R.id.customer_detail_add_record:
                      startActivityForResult(new Intent(this,AddCommunicationRecordActivity.class).putExtra("CustomerId",customerId),mRequestCode);
                    break;

                case R.id.customer_detail_create_order:

                    presenter.getCustomerActivity(customerId,shopId);
                    break;
            }
    }

      @Override
        public void setCustomerDetial(CustomerDetail customerDetial) {

              // The header is filled only when customer info is present; the lists below are
              // handled independently of it.
              if(customerDetial.getResult().getCustomerInfo()!=null){
                  customerNameTv.setText(customerDetial.getResult().getCustomerInfo().getCustomerName());
                  customerPhone=customerDetial.getResult().getCustomerInfo().getCustomerPhone();
                  customerPhoneTv.setText(customerPhone);
                  customerAddressTv.setText(customerDetial.getResult().getCustomerInfo().getConsignee_address());
                  // Property 1 selects the first label; any other value selects the second.
                  if(customerDetial.getResult().getCustomerInfo().getProperty()==1){
                      wayTv.setText("公司分配");
                  }else{
                      wayTv.setText("邀请注册");
                  }

                  // Codes 1 to 9 each pick a label; a null code shows a fallback text, while a
                  // code outside 1 to 9 leaves stateStr empty and clears the view, e.g. 4 shows
                  // the fourth label, 12 shows nothing.
                  Integer state=customerDetial.getResult().getCustomerInfo().getCommunicationStatus();

                  if(state!=null){

                      String stateStr="";
                      switch (state){
                          case 1:stateStr="已联系";break;
                          case 2:stateStr="已进店";break;
                          case 3:stateStr="已购卡";break;
                          case 4:stateStr="已订单";break;
                          case 5:stateStr="已活动";break;
                          case 6:stateStr="已物流";break;
                          case 7:stateStr="已安装";break;
                          case 8:stateStr="售后中";break;
                          case 9:stateStr="已关闭";break;
                      }

                      stateTv.setText(stateStr);
                  }else{
                      stateTv.setText("无");
                  }
              }
         //设置活动
           if(customerDetial.getResult().getCustomerActivity()!=null){
               // Tapping an activity row opens its detail with that row's activity id and this
               // customer's id.
               ActivityRecordAdapter  adapter=new ActivityRecordAdapter(customerDetial.getResult().getCustomerActivity(),this,
                       R.layout.activity_record_list_item_layout);

               adapter.setiDetailCall(new ActivityRecordAdapter.IDetailCall() {
                   @Override
                   public void Idetail(Integer activityId) {
                              startActivity(new Intent(CustomerDetialActivity.this, CustomerActivityDetailAct.class).putExtra("ActivityId",activityId).putExtra("CustomerId",customerId));
                   }
               });

               activityRecycle.setAdapter(adapter);
           }

           //设置订单
           List<CustomerDetail.CustomerOrder>    orders= customerDetial.getResult().getCustomerOrder();

            // OrderAdapter takes Order.Data, so each customer order is copied field by field into
            // a new Data; an empty list still gets an adapter with no rows.
            List<Order.Data>   datas=new ArrayList<>();
            if(orders!=null){
                Order  order=null;
                Order.Data  data;
                for(CustomerDetail.CustomerOrder  customerOrder:orders  ){
                    order=new Order();
                     // Data is an inner class of Order, so each needs an enclosing Order instance.
                     data=order.new  Data();
                    data.setOrderCode(customerOrder.getOrder_code());
                    data.setOrderState(customerOrder.getOrderState());
                    data.setCustomerName(customerOrder.getCustomerName());
                    data.setCustomerPhone(customerOrder.getCustomerPhone());
                    data.setProductModel(customerOrder.getProduct_model());
                    data.setOrderPrice(customerOrder.getOrder_price());
                    data.setCreateTime(customerOrder.getCreateTime());
                    data.setOrderId(customerOrder.getOrderId());
                    data.setActivityId(customerOrder.getActivityId());
                    datas.add(data);
                }

               OrderAdapter  orderAdapter=new OrderAdapter(datas,this,
                       R.layout.order_list_item_layout);
                // Row actions come back to this activity through orderRefresh, orderDetail and
                // orderClose.
                orderAdapter.setOrderClick(this);
               orderRecycle.setAdapter(orderAdapter);
            }



          //沟通记录
           List<CustomerDetail.CustomerCommunication>customerCommunications=customerDetial.getResult().getCustomerCommunication();

           if( customerCommunications !=null) {
               CommunicationRecordAdapter adapter = new CommunicationRecordAdapter( customerCommunications, this,
                       R.layout.communication_record_list_item);
               CommunicationRecycle.setAdapter(adapter);
               // The size check keeps get(0) from running on an empty list.
               if(customerCommunications.size()>0 && customerCommunications.get(0)!=null){
                 lastState=customerCommunications.get(0).getState();
               }
           }


            //评价记录
            List<CustomerDetail.CustomerEvaluate> Comments=customerDetial.getResult().getCustomerEvaluate();

            if(Comments!=null){
                CommentRecordAdapter adapter=new CommentRecordAdapter(Comments,this,R.layout.comment_record_list_item_layout);
                commentRecycle.setAdapter(adapter);
            }


        }


    /**
     * More than one activity opens the chooser; an empty list is told as no activity; otherwise
     * the only one is used directly.
     */
    public   void setCustomerActivity( CustomerActivity customerActivity) {

                if(customerActivity.getResult().size()>1){
                    startActivityForResult(new Intent(this, ChooseActivityListAct.class).putExtra("CustomerActivity", customerActivity), mChooseActivityCode);
                }else if(customerActivity.getResult().isEmpty()){
                    toast("抱歉，没有参加任何活动");
                }else{
                    // With exactly one activity it is used without the chooser; name and phone are
                    // taken from the header text views rather than the model.
                    activityId=customerActivity.getResult().get(0).getActivity_id();
                    customerPhone=customerPhoneTv.getText().toString();
                    customerName=customerNameTv.getText().toString();
                    // First argument is the phone and second an order code, here empty; the
                    // refresh path in setCreateOrder calls it the other way round.
                    presenter.getCreateOrder(customerPhone,"");
                    // This loading dialog is closed by hideProgress or onError.
                    DialogUtils.getInstance().createLoadingDialog(this,"正在生成订单，请稍候");
                }
            }


    public  void setCreateOrder(CreateOrder createOrder){
            // Closes both progress indicators before the response is examined.
            hideProgress();

            // Code "2" ends the attempt with the server's message and no dialog.
            if(createOrder.getCode().equals("2")){
                toast(createOrder.getMessage());
            }else{
               if( createOrder.getResult()!=null){
                          orderCode=createOrder.getResult().getOrderBillNo();

                         // Only a successful result closes a dialog left from an earlier round
                         // before a new one replaces it.
                         if(generateDialog!=null && generateDialog.isShowing()){
                                        generateDialog.dismiss();
                             }
               }else{
                         // Without a result the dialog is still built, but with a null
                         // CreateOrder.
                         createOrder=null;
                         toast("订单号无法匹配请重新输入");
               }
                 generateDialog=DialogUtils.GenerateOrderDialog(this,createOrder, new DialogUtils.IGenerateOrder() {
                     @Override
                     public void getOrderCode(String orderCode, String name, String phone) {
                         // An empty code keeps the dialog open; a filled one sends the code with
                         // activityId, shopId and customerId, answered in setCheckOrder.
                         if(!orderCode.equals("")){
                             generateDialog.dismiss();
                             presenter.getCheckOrder(ParamsUtils.getcheckOrderParams(orderCode,activityId,shopId,customerId));
                         }else{
                              toast("订单号为空无法生成订单");
                         }
                     }

                     @Override
                     public void onRefresh(String orderCode) {
                         // Refresh repeats the code request by order code with an empty phone and
                         // shows the loading dialog again.
                         generateDialog.dismiss();
                         presenter.getCreateOrder("",orderCode);
                         DialogUtils.getInstance().createLoadingDialog(CustomerDetialActivity.this,"正在生成订单，请稍候");
                     }

                     @Override
                     public void cancleDialog() {
                           generateDialog.dismiss();
                     }


                 });

                   generateDialog.show();
            }
            hideProgress();
    }

       @Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

                // Any return from the add-record screen reloads everything, whatever the
                // resultCode.
                if(requestCode==mRequestCode) {
                     presenter.getCustomerDetail(customerId,sellerId,shopId);
                }


               // A chooser left with back returns no intent, and nothing is made.
               if(requestCode==mChooseActivityCode && data!=null){
                   // -1 means no "ActivityId" was returned.
                   activityId=data.getIntExtra("ActivityId",-1);
                      // This local customerPhone hides the field, so the field used by
                      // setCheckOrder keeps its earlier value.
                      String customerPhone=customerPhoneTv.getText().toString();
                      customerName=customerNameTv.getText().toString();
                             presenter.getCreateOrder(customerPhone,"");
                             DialogUtils.getInstance().createLoadingDialog(CustomerDetialActivity.this,"正在生成订单，请稍候");
               }
       }

       /**
        * Code "2" shows the server message; otherwise a result opens the order editor and no
        * result shows the mismatch text; both indicators are hidden at the end.
        */
       public  void  setCheckOrder( OrderDetial orderDetial){
               if(orderDetial.getCode().equals("2")){
                           toast(orderDetial.getMessage());
               }else {
                           //<editor-fold desc="订单号检测正确">
                           if (orderDetial.getResult() != null) {
                                   // Opens the editor in edit state with the checked order code,
                                   // the stored activityId, customer id, name and phone, using
                                   // request code 111.
                                   startActivityForResult(new Intent(this, OrderEditActivity.class)
                                           .putExtra("EnterFlag", 1).putExtra("enterFlag2", 2).putExtra("IsEditState", true)
                                           .putExtra("OrderCode", orderDetial.getResult().getOrderCode()).putExtra("ActivityId",activityId)
                                           .putExtra("CustomerId", customerId).putExtra("CustomerName", customerName).putExtra("CustomerPhone", customerPhone)
                                           , mRequestCode+11);
                           }else{
                                    toast("订单号无法匹配请重新输入");
                           }

                           //</editor-fold>
               }

               hideProgress();
       }


    //刷新订单状态
    @Override
    public void orderRefresh(int orderId, String orderCode, int activityId, int customerId) {
           //暂时不用

    }
       //查看定单详情
    @Override
    public void orderDetail(int orderId) {
          // Shows one order's detail by its id.
          startActivity(new Intent(this, OrderDetailActivity.class).putExtra("OrderId",orderId));
    }

         Dialog  commitDialog=null;
     //关闭定单
    @Override
    public void orderClose(final int orderId, int  orderState) {
                  // The dialog is kept in a field so setCloseOrder can dismiss it; a blank or
                  // whitespace-only reason keeps it open, while a non-blank reason is sent as
                  // typed, untrimmed.
                  commitDialog=DialogUtils.CommitInfoDialog(this, new DialogUtils.IgetCommitInfo() {
                            @Override
                            public void getCommitInfo(String commitInfo) {
                                       if(!commitInfo.trim().equals("")){
                                              presenter.getCloseOrder(ParamsUtils.getCloseOrder(orderId,commitInfo));
                                       }else{
                                           toast("请输入关闭理由");
                                       }
                            }

                            @Override
                            public void cancleDialog() {
                                   commitDialog.dismiss();
                            }
                        });

                  commitDialog.show();
    }


    /**
     * Relies on orderClose having set commitDialog; it dismisses that dialog and shows the success
     * text.
     */
    public  void   setCloseOrder(ResultMessage resultMessage){

              hideProgress();
              commitDialog.dismiss();
              toast("关闭订单成功");

    }

    @Override
    public void showProgress() {

        loadPrograss.show();

    }

    @Override
    public void hideProgress() {

            // Closes both the LoadPrograss and the shared DialogUtils loading dialog, the two
            // indicators this screen uses.
            loadPrograss.hide();
            DialogUtils.getInstance().hideLoadingDialog();
    }

    @Override
    public void toast(CharSequence msg) {
            T.showShort(this,msg);
    }

    @Override
    public void toast(int ResId) {

    }

    @Override
    public void showNullLayout() {
          // Closes the indicators and shows the same order-number mismatch text as setCreateOrder
          // and setCheckOrder.
          loadPrograss.hide();
          hideProgress();
        toast("订单号无法匹配请重新输入");


    }

    @Override
    public void hideNullLayout() {
        loadPrograss.hide();
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        loadPrograss.hide();
    }

    @Override
    public void hideErrorLayout() {
        loadPrograss.hide();
    }

    @Override
    public void onError(String errorMsg) {
        // Closes both indicators so a failed request leaves no spinner, then shows the error text.
        loadPrograss.hide();
        DialogUtils.getInstance().hideLoadingDialog();
        toast(errorMsg);
    }

    @Override
    public CustomerDetialPersenter initPresenter() {
        // MvpActivity takes a new presenter for each activity instance from here.
        return new CustomerDetialPersenter();
    }

}
