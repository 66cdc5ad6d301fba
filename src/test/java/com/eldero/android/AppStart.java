/*
 * Drives the app screen by screen. Each loop pass builds the activity named by the current Intent,
 * runs the main looper until pending work settles, and prints the visible text, then takes the
 * next Intent that activity started. The walk ends at HomeSlideActivity, at a class not on the
 * classpath, when no activity is started, or after ten screens.
 */
package com.eldero.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.product.application.control.activity.HelpGuidActivity;
import com.eldero.android.product.application.control.activity.HomeSlideActivity;
import com.eldero.android.product.application.control.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric against the server stand-in. It launches the launcher
 * activity, lets each screen run (the splash counts down, the guide is swiped through), follows
 * the screen it opens and prints what each shows, up to the home and its frames. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must run first, so the hosts are repointed before any request URL is built and the
        // database starts empty.
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The cap of ten screens keeps a cycle of screens from running forever.
        for (int screen = 0; intent != null && screen < 10; screen++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                // A missing class prints a note and ends the test without a failure.
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== " + name + ": not in the build yet");
                return;
            }
            // setup takes the activity through create, start and resume until it is visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Gives timers and background HTTP threads real time to run; the idle that follows
            // then runs what they posted to the main looper.
            Thread.sleep(1000);
            StandIn.idleUntil(() -> true);
            if (activity instanceof HomeSlideActivity) {
                RadioGroup frames = activity.findViewById(R.id.home_bottom_bar);
                // Waits until the bottom bar has its frames, then idles once more so those frames
                // can load.
                StandIn.idleUntil(() -> frames.getChildCount() > 0);
                StandIn.idleUntil(() -> true);
            }
            System.out.println("== " + name);
            print(activity.getWindow().getDecorView(), "   ");
            if (activity instanceof HomeSlideActivity) {
                return;
            }
            if (activity instanceof HelpGuidActivity) {
                ViewPager pager = activity.findViewById(R.id.guidePages);
                // Starts at page 1: each pass reports a half scroll from the previous page, jumps
                // the pager and reports idle, as a swipe would. One more idle follows the last
                // page.
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    ((HelpGuidActivity) activity).onPageScrolled(page - 1, 0.5f, 240);
                    pager.setCurrentItem(page, false);
                    ((HelpGuidActivity) activity).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                }
                ((HelpGuidActivity) activity).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
            // Fails the test if the screen has not finished within 30 s.
            StandIn.idleUntil(activity::isFinishing);
            // Null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints only non-empty text; a ViewPager is printed as its page count.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewPager) {
            System.out.println(indent + "[" + ((ViewPager) view).getAdapter().getCount() + " pages]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
