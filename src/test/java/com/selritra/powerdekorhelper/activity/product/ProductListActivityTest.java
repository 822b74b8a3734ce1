/*
 * Checks the product grid and the detail it opens. There are six products in a two-span
 * GridLayoutManager, with the first two side by side, and a tap starts ProductDetailActivity. The
 * detail has three tabs, and selecting the third shows a toast. The scroll callback is then called
 * directly to check the title's text color after one large jump.
 */
package com.selritra.powerdekorhelper.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.utils.library.GradationScrollView;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** P1: the product grid and the product detail. */
public class ProductListActivityTest extends AppTest {

    @Test
    public void productsShowInTwoColumnsAndATapOpensTheDetail() {
        ProductListActivity products = start(ProductListActivity.class);
        final RecyclerView grid = (RecyclerView) products.findViewById(R.id.product_list_grid);
        // The adapter is set only once the product data has arrived, so a null adapter means it is
        // not ready yet.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View second = row(grid, 1);
        assertEquals("强化地板", ((TextView) second.findViewById(R.id.product_list_name)).getText().toString());
        assertEquals("¥129.0", ((TextView) second.findViewById(R.id.product_list_price)).getText().toString());
        // Equal tops show that the first two items share one grid row.
        assertEquals(row(grid, 0).getTop(), second.getTop());

        click(second);
        Intent open = waitForStarted(products);
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
        ProductDetailActivity detail = start(ProductDetailActivity.class, open);
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.product_detail_tab);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        waitForToast("产品参数");

        // One fast scroll from the top past the fade distance shows the title too.
        detail.onScrollChanged((GradationScrollView) detail.findViewById(R.id.product_detail_scrollview), 0, 2000, 0, 0);
        // The title is found by its text inside the title bar, not by an id.
        TextView title = (TextView) withText(detail.findViewById(R.id.product_detail_titlebar),
                detail.getString(R.string.product_detail));
        // Full alpha of 255 means the fade finished within a single callback and did not stop
        // partway.
        assertEquals(Color.argb(255, 1, 24, 28), title.getCurrentTextColor());
    }
}
