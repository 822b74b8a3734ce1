/*
 * Shows one card's details and offers a link to where it can be used. It reads the card's type and
 * id from the launching intent and sets the header, labels and background for types 1 to 3. Then
 * it asks the presenter for details, but only when an id was passed. setCardDetail fills the
 * value, price, sold and remaining counts and the explanation. Tapping the use group hands the
 * same id to CardUseActivity. The other view callbacks do nothing here, so progress and errors are
 * not shown on this screen.
 */
package com.selritra.powerdekorhelper.activity.card;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.CardDetail;
import com.selritra.powerdekorhelper.persenter.CardDetailPersenter;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.view.CardDetailView;
import com.selritra.powerdekorhelper.witget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailActivity extends MvpActivity<CardDetailView, CardDetailPersenter> implements CardDetailView {
    @BindView(R.id.card_detail_titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.card_detail_header)
    RelativeLayout mHeader;
    @BindView(R.id.card_detail_value)
    TextView mValue;
    @BindView(R.id.card_detail_value_flag)
    TextView mValueFlag;
    @BindView(R.id.card_detail_price)
    TextView mPrice;
    @BindView(R.id.card_detail_type)
    TextView mType;
    @BindView(R.id.card_detail_salenum)
    TextView mNum;
    @BindView(R.id.card_detail_left)
    TextView mLeft;
    @BindView(R.id.card_detail_explain)
    TextView mExplain;
    @BindView(R.id.card_use_group)
    RelativeLayout mUseGroup;
    @BindView(R.id.card_use_tv)
    TextView mUseTv;
    @BindView(R.id.card_detail_red_title)
    TextView mInfoTitle;
    @BindView(R.id.card_detail_buy)
    Button mBuy;

    private int type;//卡卷的类型
    private int card_id;//卡卷的id
    private Dialog mDialog;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_card_detail_layout);

        initTitleBar();
    }

    @Override
    public void initData() {
        // Both extras default to 0 when absent; a type of 0 matches no case below, leaving header
        // and texts as laid out, and an id of 0 suppresses the request.
        type = getIntent().getIntExtra("type", 0);
        card_id = getIntent().getIntExtra("card_id", 0);

        // Uses the same numbering as the CardType ids on the list screen: 1 red packet, 2 coupon,
        // 3 discount.
        switch (type) {
            case 1://红包单
                // The value flag is shown for red packets and coupons but hidden for discounts,
                // whose value is presumably not a money amount.
                mValueFlag.setVisibility(View.VISIBLE);
                mType.setText(R.string.card_redbag_text);
                mInfoTitle.setText(R.string.redbag_info_text);
                mHeader.setBackgroundDrawable(getResources().getDrawable(R.mipmap.redbag_info_bg));
                break;
            case 2://优惠券
                mValueFlag.setVisibility(View.VISIBLE);
                mType.setText(R.string.coupon_text);
                mInfoTitle.setText(R.string.coupon_info_text);
                mHeader.setBackgroundDrawable(getResources().getDrawable(R.mipmap.coupon_info_bg));
                break;
            case 3://折扣
                mValueFlag.setVisibility(View.GONE);
                mType.setText(R.string.discount_text);
                mInfoTitle.setText(R.string.discount_info_text);
                mHeader.setBackgroundDrawable(getResources().getDrawable(R.mipmap.discount_info_bg));
                break;
        }

        if (card_id != 0) {
            // Sends the card under the key "id"; for example, a logged-in user 7 viewing card 42
            // sends {"customer_id":7,"id":42}.
            presenter.getCardDetail(getRequestParam(true).toString());
        }
    }

    @Override
    public void setCardDetail(CardDetail cardDetail) {
        CardDetail.Result result = cardDetail.getResult();
        // Concatenating with "" produces a String; if the getter returns a number, passing it to
        // setText directly would select setText(int), which treats it as a resource id.
        mValue.setText(result.getCoupons_price() + "");
        mPrice.setText("￥" + result.getPrice());
        // Each count is shown after a fixed prefix meaning sold or remaining, giving text such as
        // 已售12.
        mNum.setText("已售" + result.getSale_count());
        mLeft.setText("剩余" + result.getSurplus_count());
        mExplain.setText(result.getExplain());
    }

    /**
     * @param type true时传 id，false时传 coupons_id
     */
    private JSONObject getRequestParam(boolean type) {
        // If a put throws, the exception is only printed and the object is returned with whatever
        // keys were already added.
        JSONObject object = new JSONObject();
        try {
            // customer_id is included only for a logged-in user; anonymous requests carry just the
            // card key.
            if (SharePerforenceUtils.getInstance(this).getLogin()) {
                object.put("customer_id", SharePerforenceUtils.getInstance(this).getUserID());
            }
            if (type) {
                object.put("id", card_id);
            } else {
                object.put("coupons_id", card_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence str) {

    }

    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {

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

    @Override
    public void onError(String err) {

    }

    @Override
    public CardDetailPersenter initPresenter() {
        return new CardDetailPersenter();
    }

    private void initTitleBar() {
        initTitleBar(mTitleBar, -1);
        // The back icon is installed after the base setup and closes this screen without further
        // action.
        mTitleBar.setLeftImageResource(R.mipmap.activity_title_back_koala);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.card_use_group})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_use_group:
                // Forwards only the card id; CardUseActivity skips its request when this is 0.
                startActivity(new Intent(CardDetailActivity.this, CardUseActivity.class).putExtra("card_id", card_id));

                break;
            default:
                break;
        }
    }
}
