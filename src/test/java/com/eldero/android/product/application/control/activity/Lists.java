package com.eldero.android.product.application.control.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eldero.android.StandIn;

/** The rows a list shows below its refresh header, and a user's tap on one of them. */
final class Lists {

    private Lists() {
    }

    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : rows(list).getCount();
    }

    /** a tap on the footer under the rows */
    static void loadMore(ListView list) throws InterruptedException {
        StandIn.tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
    }

    /** row counts from 0; the header sits at position 0 */
    static void tapRow(ListView list, int row) throws InterruptedException {
        Thread.sleep(600);
        list.performItemClick(null, row + list.getHeaderViewsCount(), row);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
