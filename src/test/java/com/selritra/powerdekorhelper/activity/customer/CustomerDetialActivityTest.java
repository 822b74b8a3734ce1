/*
 * Checks the customer detail screen, reached by searching the customer list or opened directly by
 * id, and the profile, activity, order, contact-record and evaluation lists it fills. openDetail
 * and waitForDetail are shared with the order and activity-detail tests, which begin from a loaded
 * detail screen.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class CustomerDetialActivityTest extends AppTest {

    @Test
    public void rowOfTheListOpensTheCustomersProfileActivitiesOrdersRecordsAndEvaluations() {
        logIn();
        CustomerManagerActivity customers = start(CustomerManagerActivity.class);
        RecyclerView list = (RecyclerView) customers.findViewById(R.id.customer_manager_list);
        // The list shows its first page of ten before the search narrows it to the one customer.
        waitForRows(list, 10);
        type(customers, R.id.customer_search_edit, "李雷");
        click(customers.findViewById(R.id.customer_search_btn));
        waitForRows(list, 1);
        // The row's detail button starts the detail screen, and the test starts it from the intent
        // that button produced.
        click(row(list, 0).findViewById(R.id.customer_list_item_detail));
        CustomerDetialActivity detail = start(CustomerDetialActivity.class, waitForStarted(customers));
        waitForDetail(detail);

        assertEquals("李雷", text(detail, R.id.customer_detail_name));
        assertEquals("13900000101", text(detail, R.id.customer_detail_phone));
        assertEquals("上海市浦东新区张杨路100号", text(detail, R.id.customer_detail_address));
        assertEquals("已进店", text(detail, R.id.customer_state_tv));
        assertEquals("公司分配", text(detail, R.id.customer_way_tv));
        RecyclerView activities = (RecyclerView) detail.findViewById(R.id.customer_detail_activity_list);
        waitForRows(activities, 2);
        assertEquals("夏日家装节", rowText(activities, 1, R.id.activity_record_name_tv));
        RecyclerView orders = (RecyclerView) detail.findViewById(R.id.customer_detail_order_list);
        waitForRows(orders, 1);
        assertEquals("PD2025030801", rowText(orders, 0, R.id.order_code_tv));
        assertEquals("物流", rowText(orders, 0, R.id.order_state_tv));
        RecyclerView records = (RecyclerView) detail.findViewById(R.id.customer_detail_chat_list);
        waitForRows(records, 2);
        assertEquals("客户到店看了实木复合地板", rowText(records, 0, R.id.communication_content_tv));
        assertEquals("已联系", rowText(records, 1, R.id.communication_state_tv));
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.customer_detail_comment_list);
        waitForRows(comments, 1);
    }

    @Test
    public void customerWithoutRecordsShowsNoStateAndAnUnknownOneTheFailure() {
        logIn();
        CustomerDetialActivity detail = openDetail(104);
        assertEquals("赵强", text(detail, R.id.customer_detail_name));
        // Customer 104 has no records, so the state field reads none.
        assertEquals("无", text(detail, R.id.customer_state_tv));
        assertEquals("邀请注册", text(detail, R.id.customer_way_tv));

        // An id the backend does not know fails the request with a toast, so start is used instead
        // of openDetail, whose wait for a name would not be met.
        start(CustomerDetialActivity.class, new Intent().putExtra("CustomerId", 999));
        waitForToast("请求失败，请重试");
    }

    /** Opens the customer's detail as a row of the customer list does, and waits for it to load. */
    public static CustomerDetialActivity openDetail(int customerId) {
        // The intent carries only CustomerId, the one extra these tests open this screen with.
        CustomerDetialActivity detail = start(CustomerDetialActivity.class, new Intent().putExtra("CustomerId", customerId));
        waitForDetail(detail);
        return detail;
    }

    static void waitForDetail(final CustomerDetialActivity detail) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name stays empty until the detail request answers, so a filled name marks
                // the screen as loaded.
                return !text(detail, R.id.customer_detail_name).isEmpty();
            }
        });
    }
}
