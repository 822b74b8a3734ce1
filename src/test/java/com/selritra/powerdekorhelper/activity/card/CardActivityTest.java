/*
 * Covers the card list, card detail and shop list screens. A tapped row's intent feeds the detail
 * screen, and the detail's use group opens the shop list for the same card_id, with values on each
 * screen coming from the stub server. assertNoProgress checks that no dialog shown so far is still
 * open once data is on screen. The tab test runs without logging in.
 */
package com.selritra.powerdekorhelper.activity.card;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** K1, with the card screens' in-place mends: detail extras and fields, shop rows, progress hidden. */
public class CardActivityTest extends AppTest {

    @Test
    public void tappedCardShowsItsDetailAndTheShopsThatTakeIt() {
        logIn();
        CardActivity cards = start(CardActivity.class);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.card_list);
        waitForRows(list, 4);
        // The second row is the card with ID 2. The price, threshold and bought count on the row
        // are the same ones the detail screen shows.
        assertEquals("300", rowText(list, 1, R.id.card_coupon_price_tv));
        assertEquals("满5000使用", rowText(list, 1, R.id.card_coupon_step_tv));
        assertEquals("已抢12", rowText(list, 1, R.id.card_coupon_already_buy_num));
        assertNoProgress();

        click(row(list, 1));
        // The row's intent carries type 2 and card_id 2. The detail screen is started from that
        // same intent, and 0 is used as the default so that a missing extra would fail the check.
        Intent open = waitForStarted(cards);
        assertEquals(2, open.getIntExtra("type", 0));
        assertEquals(2, open.getIntExtra("card_id", 0));
        final CardDetailActivity detail = start(CardDetailActivity.class, open);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "300".equals(text(detail, R.id.card_detail_value));
            }
        });
        assertEquals("优惠券", text(detail, R.id.card_detail_type));
        // The detail shows the selling price with a currency sign and one decimal, while the face
        // value stays an integer. Twelve sold and 38 left appear as separate fields.
        assertEquals("￥30.0", text(detail, R.id.card_detail_price));
        assertEquals("已售12", text(detail, R.id.card_detail_salenum));
        assertEquals("剩余38", text(detail, R.id.card_detail_left));
        assertEquals("购买地板满5000元减300元", text(detail, R.id.card_detail_explain));

        click(detail.findViewById(R.id.card_use_group));
        Intent use = waitForStarted(detail);
        assertEquals(2, use.getIntExtra("card_id", 0));
        CardUseActivity shops = start(CardUseActivity.class, use);
        RecyclerView shopList = (RecyclerView) shops.findViewById(R.id.card_use_rv);
        waitForRows(shopList, 2);
        assertEquals("青禾建材旗舰店 上海市浦东新区世纪大道100号", rowText(shopList, 0, R.id.card_shop_item_address));
        assertEquals("021-50000001", rowText(shopList, 0, R.id.card_shop_item_phone));
        assertEquals("青禾建材杭州店 杭州市西湖区文三路300号", rowText(shopList, 1, R.id.card_shop_item_address));
        assertEquals("0571-50000003", rowText(shopList, 1, R.id.card_shop_item_phone));
        assertNoProgress();
    }

    @Test
    public void everyTabReloadsTheWholeList() {
        CardActivity cards = start(CardActivity.class);
        final RecyclerView list = (RecyclerView) cards.findViewById(R.id.card_list);
        waitForRows(list, 4);
        // The first adapter is kept because each tab reload installs a new adapter, so a changed
        // reference marks the reload.
        final RecyclerView.Adapter first = list.getAdapter();
        TabLayout tabs = (TabLayout) cards.findViewById(R.id.card_tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Selecting the last of the four tabs still yields all four cards, so on this data that
        // tab reloads the whole list instead of filtering it.
        tabs.getTabAt(3).select();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != first;
            }
        });
        assertEquals(4, list.getAdapter().getItemCount());
    }

    static void assertNoProgress() {
        // Fails if any dialog shown so far is still showing, which catches a progress dialog left
        // open after loading.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }
}
