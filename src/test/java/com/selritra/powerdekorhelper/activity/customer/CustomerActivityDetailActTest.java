/*
 * Checks the screen that shows one customer's part in one activity: name, sign-in state and gift,
 * amounts paid, and the orders and coupons tied to it. The screen opens either from a row of the
 * detail screen's activity list or directly with ActivityId and CustomerId extras. load waits for
 * the first request to fill the name before anything is read.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static com.selritra.powerdekorhelper.activity.customer.CustomerDetialActivityTest.openDetail;
import static org.junit.Assert.assertEquals;

public class CustomerActivityDetailActTest extends AppTest {

    @Test
    public void activityOfTheDetailShowsSignInGiftAmountsOrdersAndCoupons() {
        logIn();
        CustomerDetialActivity detail = openDetail(101);
        RecyclerView activities = (RecyclerView) detail.findViewById(R.id.customer_detail_activity_list);
        waitForRows(activities, 2);
        // The first row of customer 101's activity list links to that activity's detail, which the
        // detail screen starts.
        click(row(activities, 0).findViewById(R.id.activity_record_detail_tv));
        CustomerActivityDetailAct screen = load(waitForStarted(detail));

        assertEquals("活动名称：春季焕新节", text(screen, R.id.customer_activity_detail_name));
        assertEquals("活动状态：已签到", text(screen, R.id.customer_activity_detail_state));
        assertEquals("签到礼：精美保温杯", text(screen, R.id.customer_activity_detail_gift));
        assertEquals("已付总额：200", text(screen, R.id.customer_activity_detail_yprice));
        assertEquals("实付金额：3780", text(screen, R.id.customer_activity_detail_rprice));
        RecyclerView orders = (RecyclerView) screen.findViewById(R.id.customer_activity_detail_orders);
        waitForRows(orders, 1);
        assertEquals("HD2025031", rowText(orders, 0, R.id.order_code_tv));
        assertEquals("李雷", rowText(orders, 0, R.id.order_customer_name_tv));
        RecyclerView coupons = (RecyclerView) screen.findViewById(R.id.customer_activity_detail_coupons);
        waitForRows(coupons, 3);
        assertEquals("兑换码: 11010003", rowText(coupons, 2, R.id.cupons_code));
    }

    @Test
    public void customerNotSignedInHasNoGiftAndAnActivityNotJoinedFails() {
        logIn();
        // Customer 102 joined activity 11 but has not signed in, so the gift reads none and
        // nothing has been paid.
        CustomerActivityDetailAct screen = load(new Intent().putExtra("ActivityId", 11).putExtra("CustomerId", 102));
        assertEquals("活动状态：未签到", text(screen, R.id.customer_activity_detail_state));
        assertEquals("签到礼：无", text(screen, R.id.customer_activity_detail_gift));
        assertEquals("实付金额：0", text(screen, R.id.customer_activity_detail_rprice));

        // Customer 102 did not join activity 12, and the failure shows only as a toast, so start
        // is used instead of load, whose wait for a name would not be met.
        start(CustomerActivityDetailAct.class, new Intent().putExtra("ActivityId", 12).putExtra("CustomerId", 102));
        waitForToast("请求失败，请重试");
    }

    /**
     * Used for every screen expected to load; an empty name field means the data has not arrived
     * yet.
     */
    private static CustomerActivityDetailAct load(Intent intent) {
        final CustomerActivityDetailAct screen = start(CustomerActivityDetailAct.class, intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(screen, R.id.customer_activity_detail_name).isEmpty();
            }
        });
        return screen;
    }
}
