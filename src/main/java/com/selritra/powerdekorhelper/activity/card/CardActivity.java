/*
 * Shows the user's cards in a list with a tab bar for the four card categories and opens a detail
 * screen when an item is tapped. initData builds the tabs, each tagged with a CardType whose id 0
 * to 3 is read back in onTabSelected, and then asks the presenter for cards. The presenter replies
 * through the CardView callbacks: setCard fills the list, and onError reports a message. Both of
 * these hide the loading indicator. The tapped item's type and card_id travel to
 * CardDetailActivity as intent extras.
 */
package com.selritra.powerdekorhelper.activity.card;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.CardAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.Card;
import com.selritra.powerdekorhelper.model.CardType;
import com.selritra.powerdekorhelper.persenter.CardPerenster;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.CardView;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class CardActivity extends MvpActivity<CardView, CardPerenster> implements CardView, TabLayout.OnTabSelectedListener {

    @BindView(R.id.card_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.card_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.card_list)
    BaseRecycleViewList cardRecycleList;

    /**
     * Replaced with a fresh instance by each setCard call, so it refers only to the latest result.
     */
    CardAdapter adapter;
    private LoadPrograss loadPrograss;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_card_layout);
        initTitle();
        // showProgress, hideProgress and onError all dereference this without a null check, so it
        // must exist before any result or error reaches the view.
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // The ids given here (0 all, 1 red packet, 2 coupon, 3 discount) are the values
        // onTabSelected switches on; the first tab takes its text from the CardType, the rest from
        // the same string resources directly.
        CardType cardType = new CardType(getResources().getString(R.string.all_text), 0);
        tabLayout.addTab(tabLayout.newTab().setText(cardType.getTypeName()).setTag(cardType));//TYPE_ALL

        cardType = new CardType(getResources().getString(R.string.card_redbag_text), 1);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.card_redbag_text).setTag(cardType));//TYPE_REDBAG

        cardType = new CardType(getResources().getString(R.string.coupon_text), 2);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon_text).setTag(cardType));//TYPE_COUPON

        cardType = new CardType(getResources().getString(R.string.discount_text), 3);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.discount_text).setTag(cardType));//TYPE_DISCOUNT

        // Added after the tabs, so the automatic selection of the first tab added to an empty
        // TabLayout fires no callback; the explicit request below loads the default list instead.
        tabLayout.setOnTabSelectedListener(this);

        //默认获取所有的
        presenter.getCard("");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Depends on every tab having been given a CardType tag in initData; a tab without one
        // would fail here with a null pointer on getTypeId.
        CardType cardType = (CardType) tab.getTag();
        switch (cardType.getTypeId()) {
            case 0://所有
                presenter.getCard("");
                break;
            case 1://红包单
                presenter.getCard("");
                break;
            case 2://优惠券
                presenter.getCard("");
                break;
            case 3://折扣
                presenter.getCard("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds a new adapter on each result, replacing the previous list rather than appending to
     * it; every item opens the detail screen with its type and card_id.
     */
    @Override
    public void setCard(Card card) {
        adapter = new CardAdapter(card.getResult().getData(), this, R.layout.card_coupon_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                // The item's data is taken from the clicked view's tag, so the adapter must tag
                // each item view with its Card.Data or this cast fails.
                Card.Data data = (Card.Data) v.getTag();
                startActivity(new Intent(CardActivity.this, CardDetailActivity.class)
                        .putExtra("type", data.getType())
                        .putExtra("card_id", data.getCard_id()));
            }
        });
        cardRecycleList.setAdapter(adapter);
        // The list is in place before the spinner goes away, so the user never sees an empty
        // screen between the two.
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
        T.showShort(this, str);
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
        // The spinner is hidden first so a failed request does not leave it blocking the screen
        // under the message.
        hideProgress();
        toast(err);
    }

    @Override
    public CardPerenster initPresenter() {
        return new CardPerenster();
    }

    private void initTitle() {
        initTitleBarWithback(mTitleBar, R.string.card_title_text);
    }
}
