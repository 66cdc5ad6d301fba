/*
 * Shared helpers that open channel pages the way a column tap does and then look for shown text.
 * open builds the classify intent and sets up a WrapFragmentActivity. find lays out the window and
 * searches visible views depth first. waitFor repeats find until the text appears. tapRow climbs
 * from a found text view to its list row and clicks that row through the list.
 */
package com.eldero.android.product.application.control.fragment;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldero.android.StandIn;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The channel pages as a column tap opens them (WrapFragmentActivity, from=classify), and what they show. */
final class ChannelPages {

    private ChannelPages() {
    }

    /**
     * Fills only the id, name, resource type and inventtype. Callers that need a common type set
     * it on the returned entity.
     */
    static ColumnEntity column(String id, String name, String resourceType, String inventtype) {
        ColumnEntity column = new ColumnEntity();
        column.setResourceId(id);
        column.setResourceName(name);
        column.setResourceType(resourceType);
        column.setInventtype(inventtype);
        return column;
    }

    /**
     * Builds the intent with the extras a column tap sends: from=classify, showtopbar=show and the
     * serialized column under classifyEntity. setup() then runs the activity through create, start
     * and resume.
     */
    static WrapFragmentActivity open(ColumnEntity column) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
                .putExtra("from", "classify").putExtra("showtopbar", "show").putExtra("classifyEntity", column);
        return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
    }

    /** The shown view holding the text, after a layout pass (lists make their rows in layout). */
    static View find(Activity activity, String text) {
        // Measures 1080 pixels wide and up to 20000 tall, then lays out. Lists only make their
        // rows during layout, so the search needs this pass first.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return find(root, text);
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search. A hidden text
        // therefore counts as absent, which is what the assertNull checks rely on.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly against any CharSequence, including styled text. The
        // first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View waitFor(Activity activity, String text) throws InterruptedException {
        // Each check repeats the layout pass. One more find then returns the view itself.
        StandIn.idleUntil(() -> find(activity, text) != null);
        return find(activity, text);
    }

    /** A tap on the row of a (nested) list or grid that shows the text. */
    static void tapRow(Activity activity, String text) throws InterruptedException {
        View row = waitFor(activity, text);
        // The text must sit inside a row of an AdapterView. This walks up through nested rows
        // until it reaches the view that is a direct child of that list.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        Thread.sleep(600);
        // performItemClick does nothing when no listener is set. This assertion makes a missing
        // listener fail the test instead of passing silently.
        assertNotNull(list.getOnItemClickListener());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
