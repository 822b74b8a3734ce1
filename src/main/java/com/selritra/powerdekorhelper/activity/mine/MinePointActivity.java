/*
 * Shows the user's point total, today's sign-in state and a fixed menu of six point categories,
 * and lets the user sign in or open one category's records. initData sends three calls to the
 * presenter: the total, the sign-in state and the local category list. Results come back through
 * setTotalPoint, setIsSign and setSign, and each of these ends in hideProgress to stop the refresh
 * spinner. Tapping a category opens MinePointDetailActivity, with the category's type code in the
 * "IntegralType" extra. A successful sign-in shows a banner and fetches the total again, and a
 * Handler hides the banner two seconds later.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.MinePointListAdater;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.MinePoint;
import com.selritra.powerdekorhelper.model.ResultMessage2;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.persenter.MinePointPersenter;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.MinePointView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MinePointActivity extends MvpActivity<MinePointView, MinePointPersenter> implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewList.MyRecycleOnScrollListener, MinePointView {
    @BindView(R.id.mine_point_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.mine_point_swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @BindView(R.id.mine_point_list)
    BaseRecycleViewList minePointRecycle;
    @BindView(R.id.mine_point_totle)
    TextView pointTotleTv;
    @BindView(R.id.sign_imv)//签到
            ImageView signBgImv;
    @BindView(R.id.sign_success_bg)
    RelativeLayout signSuccessBg;
    @BindView(R.id.sign_point_tv)
    TextView signPointTv;
    /**
     * Read from shared preferences in initData and sent with every presenter request on this
     * screen.
     */
    int userId;
    /**
     * Type code of the category tapped most recently, and the value forwarded to the detail
     * screen.
     */
    int integralType;
    private int pageSize = 10;
    private int currentPage = 1;

    @Override
    public MinePointPersenter initPresenter() {
        return new MinePointPersenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_minepoint_layout);
        initTitleBar();
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // These requests do not depend on each other, so their callbacks may arrive in any order.
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        presenter.getTotalPoint(userId);
        presenter.getIsSign(userId);
        initPintList();
    }

    private void initPintList() {
        // The type codes are not in display order (4, 1, 3, 2, 5, 6), so a row's position is not
        // its type. The click handler reads the type from the row view's tag instead.
        List<MinePoint> minePointList=new ArrayList<>();
        minePointList.add(new MinePoint(4,"首次登录积分"));
        minePointList.add(new MinePoint(1,"分享积分"));
        minePointList.add(new MinePoint(3,"客户积分"));
        minePointList.add(new MinePoint(2,"订单积分"));
        minePointList.add(new MinePoint(5,"沟通积分"));
        minePointList.add(new MinePoint(6,"签到积分"));
        MinePointListAdater adater=new MinePointListAdater(minePointList,this,R.layout.point_type_list_item_layout);
        adater.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                // Relies on the adapter storing each row's MinePoint as the view's tag. Any other
                // tag type would throw ClassCastException here.
                MinePoint minePoint= (MinePoint) v.getTag();
                integralType=minePoint.getType();
                // The detail screen reads this extra with a default of -1.
                startActivity(new Intent(MinePointActivity.this,MinePointDetailActivity.class)
                        .putExtra("IntegralType",integralType));
            }

        });
        minePointRecycle.setAdapter(adater);
    }

    @Override
    public void setTotalPoint(ResultMessage2 totalPoint) {
        // String concatenation turns the result into text. If it is numeric, this keeps setText
        // from treating it as a string resource id.
        pointTotleTv.setText(totalPoint.getResult()+"");
        hideProgress();
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads only the total and the sign-in state. The category list is
        // static and stays as it is.
        currentPage=1;
        presenter.getTotalPoint(userId);
        presenter.getIsSign(userId);
    }

    @Override
    public void loadMore() {
        currentPage++;
    }

    @OnClick({R.id.sign_imv,R.id.sign_success_bg})
    void onclick(View view){
        switch (view.getId()){
            case R.id.sign_imv:
                //签到
                presenter.getSign(userId);
                break;
            case R.id.sign_success_bg:
                signSuccessBg.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setIsSign(boolean isSign) {
        // true shows the sign icon and enables it. false shows the already-signed icon and
        // disables it, so the icon cannot be tapped again.
        if(isSign){
            signBgImv.setImageResource(R.mipmap.sign_icon);
            signBgImv.setEnabled(true);
        }else{
            signBgImv.setImageResource(R.mipmap.already_sign_icoon);
            signBgImv.setEnabled(false);
        }
        hideProgress();
    }

    @Override
    public void setSign(ResultMessage4 resultMessage) {
        // Disabling the icon before anything else stops a second sign-in request from a repeated
        // tap.
        signBgImv.setImageResource(R.mipmap.already_sign_icoon);
        signBgImv.setEnabled(false);
        signPointTv.setText("签到成功，积分+"+resultMessage.getResult());
        signSuccessBg.setVisibility(View.VISIBLE);
        // Fetches the total again so the displayed figure includes the points just earned.
        presenter.getTotalPoint(userId);
        // Message 0 arrives after 2000 ms and hides the banner. If the user already closed it,
        // setting GONE again changes nothing.
        handler.sendEmptyMessageDelayed(0,2000);
        hideProgress();
    }
    /**
     * Created while the activity is constructed, so it uses that thread's looper and runs
     * handleMessage there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            signSuccessBg.setVisibility(View.GONE);
        }
    };

    private void initTitleBar() {
        initTitleBarWithback(mTitleBar, R.string.mine_point_mall);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // All success and error callbacks end here, so the refresh spinner stops whatever the
        // outcome.
        swipeRefresh.hide();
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

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        // An error only stops the spinner and shows no message.
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
