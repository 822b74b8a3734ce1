/*
 * Lists the shops where a given card can be used. initData reads card_id from the intent and, if
 * it is non-zero, sends it to the presenter as a JSON body with the key "id". setCardShop shows a
 * non-empty result in the RecyclerView, and both it and onError hide the loading indicator. The
 * loading indicator is created in initView and used by both of those callbacks.
 */
package com.selritra.powerdekorhelper.activity.card;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.CardShopAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.CardShop;
import com.selritra.powerdekorhelper.persenter.CardUserPresenter;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.CardUseView;
import com.selritra.powerdekorhelper.witget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CardUseActivity extends MvpActivity<CardUseView, CardUserPresenter> implements CardUseView {
    @BindView(R.id.card_use_title)
    TitleBar mTitleBar;
    @BindView(R.id.card_use_rv)
    RecyclerView recyclerView;

    private Dialog mDialog;
    private int card_id;
    private LoadPrograss loadPrograss;
    private CardShopAdapter adapter;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_card_use_layout);
        initTitle();
        loadPrograss=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // A missing extra yields 0, and then no request is made and the list stays empty.
        card_id = getIntent().getIntExtra("card_id", 0);
        if (card_id != 0) {
            JSONObject object = new JSONObject();
            try {
                // Builds a body such as {"id":42}; the presenter is only called if this put
                // succeeded, because both calls sit in the same try.
                object.put("id", card_id);
                presenter.getCardUse(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setCardShop(CardShop cardShop) {
        // A null or empty result leaves the list as it was, with any earlier adapter still
        // attached, yet the spinner is still hidden below.
        if (cardShop.getResult()!=null && cardShop.getResult().size()>0){
            adapter = new CardShopAdapter(cardShop.getResult(), this, R.layout.card_shop_item_layout);
            recyclerView.setAdapter(adapter);
        }
        hideProgress();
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
    public void toast(CharSequence str) {
        T.showShort(this,str);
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
        // Only the spinner is hidden; the error text is not shown to the user.
        loadPrograss.hide();
    }

    @Override
    public CardUserPresenter initPresenter() {
        return new CardUserPresenter();
    }

    private void initTitle(){
        initTitleBarWithback(mTitleBar,R.string.card_use_title);
    }
}
