/*
 * Drives the tip-off screen. It opens with a list of sorts passed in a bundle, shows one radio tab
 * per sort, and keeps the chosen sort in static fields. Attachments come from picker activities
 * whose results are fed back through onActivityResult. Pictures and audio can be combined, but a
 * video excludes both until it is removed by a long press. Submitting checks the text and the
 * contact length, uploads the text and fileList behind a wait dialog, then toasts the sort name
 * and attachment count and finishes. The submitted, sortName and sortId statics stay set after a
 * test ends.
 */
package com.eldero.android.base.fact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.StandIn;
import com.eldero.android.base.fact.data.SortEntity;
import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Fact_RevelationTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * The sorts travel as a Serializable ArrayList inside a bundle under the tragetBundle extra,
     * and the screen builds its tabs from them in order.
     */
    private static Fact_Revelation open() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sortList", new ArrayList<>(Arrays.asList(
                new SortEntity("11", "城市管理"), new SortEntity("12", "交通出行"), new SortEntity("13", "民生服务"))));
        return Robolectric.buildActivity(Fact_Revelation.class, new Intent().putExtra("tragetBundle", bundle)).setup().get();
    }

    /** what the picker hands back: a file the user picked */
    private static Intent picked(String name) throws Exception {
        // Every picked file holds the bytes of a 40×30 PNG, whatever its name says. Only the name
        // and URI differ between picture, audio and video picks.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private static void answer(Fact_Revelation fact, Intent result) {
        // The request is the intent the screen started for its picker. Passing it back with
        // RESULT_OK delivers the result to onActivityResult under that request's code.
        Intent request = shadowOf(fact).getNextStartedActivity();
        shadowOf(fact).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void aTipOffWithPicturesIsUploadedUnderTheChosenSort() throws Exception {
        Fact_Revelation fact = open();
        assertEquals("我要问", ((TextView) fact.findViewById(R.id.top_title_txt)).getText().toString());
        RadioGroup tabs = fact.findViewById(R.id.rg_tab);
        assertEquals(3, tabs.getChildCount());
        // The first sort is selected when the screen opens.
        assertEquals("城市管理", Fact_Revelation.sortName);
        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        // Checking the second tab selects the second sort, whose id "12" shows up as 12.
        assertEquals(12, Fact_Revelation.sortId);

        ((EditText) fact.findViewById(R.id.revelation_text)).setText("人民路口红绿灯不亮");
        // 9 characters typed out of a 500-character limit.
        assertEquals("9/500", ((TextView) fact.findViewById(R.id.text_num)).getText().toString());

        StandIn.tap(fact.findViewById(R.id.revelation_up_img));
        // The picture button opens a popup, and its pic_open_location entry starts the picker.
        assertEquals(View.VISIBLE, fact.findViewById(R.id.pic_popview).getVisibility());
        StandIn.tap(fact.findViewById(R.id.pic_open_location));
        answer(fact, picked("light.png"));
        assertEquals(View.VISIBLE, fact.img.getVisibility());
        // Once a picture is attached, the video button stops being clickable.
        assertFalse(fact.upVideo.isClickable());
        // two more with 继续上传's 相册
        for (String name : Arrays.asList("pole.png", "sign.png")) {
            StandIn.tap(fact.findViewById(R.id.pic_open_location));
            answer(fact, picked(name));
        }
        // One file from the first pick plus two from the loop gives 3.
        assertEquals(3, fact.fileList.size());

        StandIn.tap(fact.findViewById(R.id.top_submit_btn));
        // getLatestDialog is the last dialog shown: the upload's wait
        Dialog wait = ShadowDialog.getLatestDialog();
        StandIn.idleUntil(fact::isFinishing);
        // The toast names the chosen sort, 交通出行, and counts the 3 attachments.
        assertEquals("已收到您的交通出行报料，附件3个", ShadowToast.getTextOfLatestToast());
        assertTrue(Fact_Revelation.submitted);
        // The message of the kept wait dialog is read only after it has closed, and it is still
        // the upload's.
        assertEquals("正在上传", shadowOf((ProgressDialog) wait).getMessage().toString());
        assertFalse(wait.isShowing());
    }

    @Test
    public void emptyTextAndALongContactAreRefused() throws Exception {
        Fact_Revelation fact = open();
        // An empty text is refused before the contact is looked at.
        StandIn.tap(fact.findViewById(R.id.top_submit_btn));
        assertEquals("没有任何报料内容", ShadowToast.getTextOfLatestToast());

        ((EditText) fact.findViewById(R.id.revelation_text)).setText("小区垃圾无人清运");
        ((EditText) fact.findViewById(R.id.fact_revelation_deit)).setText("1234567890123456789012345678901");
        StandIn.tap(fact.findViewById(R.id.top_submit_btn));
        assertEquals("联系方式过长请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(fact.isFinishing());
    }

    @Test
    public void aPickedAudioFileIsAttached() throws Exception {
        Fact_Revelation fact = open();
        StandIn.tap(fact.findViewById(R.id.revelation_up_audio));
        StandIn.tap(fact.findViewById(R.id.audio_open_system));
        answer(fact, picked("memo.amr"));
        assertEquals(1, fact.fileList.size());
        // The attached file keeps the picked file's name.
        assertEquals("memo.amr", ((File) fact.fileList.get(0)).getName());
    }

    @Test
    public void aVideoLocksOutPicturesAndAudioUntilLongPressedAway() throws Exception {
        Fact_Revelation fact = open();
        StandIn.tap(fact.findViewById(R.id.revelation_up_video));
        StandIn.tap(fact.findViewById(R.id.video_open_location));
        answer(fact, picked("river.mp4"));
        assertEquals(View.VISIBLE, fact.videoImg.getVisibility());
        // A video attachment disables both the picture and the audio buttons.
        assertFalse(fact.upImg.isClickable());
        assertFalse(fact.upAudio.isClickable());

        // Long-pressing the video thumbnail removes the video: fileList empties, the attachment
        // area hides and the picture button becomes clickable again.
        fact.videoImg.performLongClick();
        assertTrue(fact.fileList.isEmpty());
        assertEquals(View.GONE, fact.upfileLayout.getVisibility());
        assertTrue(fact.upImg.isClickable());
    }
}
