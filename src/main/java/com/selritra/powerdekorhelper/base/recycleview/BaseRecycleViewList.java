package com.selritra.powerdekorhelper.base.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list (a LinearLayoutManager unless the layout or the code sets another one) that can
 * tell when the user scrolls down to its last row.
 */
public class BaseRecycleViewList extends RecyclerView {

    /**
     * Read at each scroll event, so the listener can be set or swapped at any time; null means
     * scrolling to the end calls nothing.
     */
    private MyRecycleOnScrollListener listOnScrollListener;
    /**
     * Whether the last row was in view at the previous scroll event.
     */
    private boolean atEnd;

    public BaseRecycleViewList(Context context) {
        this(context, null);
    }

    public BaseRecycleViewList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecycleViewList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout manager named in the XML attributes is already set by super, so only a missing
        // one is replaced here.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LayoutManager layoutManager = getLayoutManager();
                Adapter adapter = getAdapter();
                // With another layout manager or no adapter yet, atEnd is left as it was, so the
                // next checked event still compares against the last known state.
                if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
                    return;
                }
                int count = adapter.getItemCount();
                int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // An empty list never counts as at the end. With 10 rows, the end is reached when
                // position 9 is the last visible one.
                boolean nowAtEnd = count > 0 && last == count - 1;
                // Fires once when a downward scroll brings the last row into view.
                if (nowAtEnd && !atEnd && dy > 0 && listOnScrollListener != null) {
                    listOnScrollListener.loadMore();
                }
                // Updated on every event, upward ones too, so leaving the end and scrolling back
                // down fires loadMore again.
                atEnd = nowAtEnd;
            }
        });
    }

    /**
     * The listener's loadMore runs when a downward scroll reaches the last row.
     */
    public void setListOnScrollListener(MyRecycleOnScrollListener listener) {
        this.listOnScrollListener = listener;
    }

    public interface MyRecycleOnScrollListener {
        void loadMore();
    }
}
