/*
 * Drives the feedback screen. The earlier feedback list loads in pages of 10, a load-more footer
 * appends the next page, and pull-to-refresh reloads the first page. A user name stored in
 * preferences becomes the screen's userId, and with it a submit sends the text and contact, then
 * reloads the list with that user's entries. Blank input is refused with a toast. The list
 * adapter, listView and userId fields are read directly.
 */
package com.eldero.android.application.control.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.eldero.android.StandIn;
import com.eldero.android.application.logic.entity.OpinionEntity;
import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Stores the name the screen reads from user_info as username. commit writes synchronously, so
     * the value is there before the activity is built.
     */
    private static void logIn(String name) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putString("username", name).commit();
    }

    /**
     * Item i is counted in the data adapter, without the list's header and footer rows.
     */
    private static String row(Opinion opinion, int i) {
        return ((OpinionEntity) opinion.adapter.getItem(i)).getContent();
    }

    @Test
    public void earlierFeedbackIsPagedByTheLastIdAndRefreshed() throws Exception {
        Opinion opinion = Robolectric.buildActivity(Opinion.class).setup().get();
        StandIn.idleUntil(() -> opinion.adapter.getCount() > 0);
        // The first page holds 10 rows, newest first.
        assertEquals(10, opinion.adapter.getCount());
        assertEquals("建议增加无障碍服务说明", row(opinion, 0));

        HeaderViewListAdapter list = (HeaderViewListAdapter) opinion.listView.getAdapter();
        // The load-more footer is the last row of the header-wrapping adapter that the ListView
        // actually uses.
        View footer = list.getView(list.getCount() - 1, null, opinion.listView);
        StandIn.tap(footer);
        StandIn.idleUntil(() -> opinion.adapter.getCount() > 10);
        // The second page adds 2 rows after the first 10, so row 11 is the last of the 12.
        assertEquals(12, opinion.adapter.getCount());
        assertEquals("建议公交线路查询增加实时到站信息", row(opinion, 11));
        // a short page is the last one
        assertEquals(View.GONE, footer.getVisibility());

        // Pull-to-refresh drops the appended rows and loads the first page again, taking the count
        // from 12 back to 10.
        StandIn.pull(opinion.listView);
        StandIn.idleUntil(() -> opinion.adapter.getCount() == 10);
        assertEquals("建议增加无障碍服务说明", row(opinion, 0));
    }

    @Test
    public void theLoggedInUserSeesOwnFeedbackAndSubmits() throws Exception {
        logIn("lisi");
        Opinion opinion = Robolectric.buildActivity(Opinion.class).setup().get();
        // The stored user name becomes the userId for loading and submitting.
        assertEquals("lisi", opinion.userId);
        EditText content = opinion.findViewById(R.id.et_opinion);
        TextView left = opinion.findViewById(R.id.tv_opinionsize);

        // Spaces only count as no input, so the submit stops at a toast.
        content.setText("   ");
        StandIn.tap(opinion.findViewById(R.id.btn_submit));
        assertEquals("您还没有输入内容", ShadowToast.getTextOfLatestToast());

        content.setText("希望增加公积金查询");
        // The 9 characters typed leave 131 of a 140-character limit.
        assertEquals("还可以输入131字", left.getText().toString());
        ((EditText) opinion.findViewById(R.id.et_contact)).setText("13800000000");
        StandIn.tap(opinion.findViewById(R.id.btn_submit));
        // The latest dialog after a valid submit is the wait dialog shown during the upload.
        Dialog wait = ShadowDialog.getLatestDialog();
        // After a submit, the list reloads with this user's single entry, the wait closes and the
        // input is cleared.
        StandIn.idleUntil(() -> opinion.adapter.getCount() == 1);
        assertEquals("希望增加公积金查询", row(opinion, 0));
        assertFalse(wait.isShowing());
        assertEquals("", content.getText().toString());

        StandIn.tap(opinion.findViewById(R.id.btn_back));
        assertTrue(opinion.isFinishing());
    }
}
