/*
 * Robolectric tests for ActionBarFactory that run against an empty SherlockActivity. Each test
 * calls one of the factory's init methods, then looks up views by id in the action bar's custom
 * view to check titles and visibility. A shared listener records each view it receives, so the
 * size of that list shows whether a click was routed.
 */
package com.zalrezo.gundam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.zalrezo.gundam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionBarFactoryTest {

	public static class Screen extends SherlockActivity {
	}

	/**
	 * setup() takes the activity through create, start and resume, so the support action bar
	 * exists before any factory call.
	 */
	private final Screen activity = Robolectric.buildActivity(Screen.class).setup().get();
	private final ActionBarFactory factory = new ActionBarFactory();
	private final List<View> clicked = new ArrayList<View>();
	private final View.OnClickListener listener = v -> clicked.add(v);

	private View bar(int id) {
		// Searches the current custom view, so it reflects the latest init call; an id not in that
		// layout gives null.
		return activity.getSupportActionBar().getCustomView().findViewById(id);
	}

	@Test
	public void backFinishesAfterTheRippleAndTitleClicks() {
		factory.initActionbarForUnRight(activity, "标题", listener);
		assertEquals("标题", ((TextView) bar(R.id.actionbar_header_name_tv)).getText().toString());
		bar(R.id.ab_title_rv).performClick();
		assertEquals(1, clicked.size());
		long now = SystemClock.uptimeMillis();
		// A touch down on the back area must not finish the activity at once; the finish only
		// shows after the main looper advances a second, so it is posted with a delay.
		bar(R.id.ab_back_rv).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(!activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherBarsSetTheirViewsAndListeners() {
		factory.initActionbarForUnRight2(activity, "标题", listener);
		// In this layout the back area passes its click to the listener instead of finishing.
		bar(R.id.ab_back_rv).performClick();
		assertEquals(1, clicked.size());

		factory.initActionbarForStatistics(activity, "统计", null);
		assertEquals("统计", ((TextView) bar(R.id.actionbar_header_name_tv)).getText().toString());
		assertEquals(null, bar(R.id.actionbar_header_right_btn2));

		// A last argument of 1 shows the second right button and routes its click to the listener;
		// 0 hides it with GONE.
		factory.initActionbarForSumAct(activity, "汇总", null, null, listener, 1);
		assertEquals(View.VISIBLE, bar(R.id.actionbar_header_right_btn2).getVisibility());
		bar(R.id.actionbar_header_right_btn2).performClick();
		assertEquals(2, clicked.size());
		factory.initActionbarForSumAct(activity, "汇总", null, null, null, 0);
		assertEquals(View.GONE, bar(R.id.actionbar_header_right_btn2).getVisibility());

		View custom = new View(activity);
		factory.initMainActionbar(activity, custom);
		assertEquals(custom, activity.getSupportActionBar().getCustomView());
		View container = activity.findViewById(com.android.internal.R.id.action_bar_container);
		// Reads the framework bar container's private mBackground field by reflection;
		// Robolectric's shadow then tells which resource id created that drawable.
		assertEquals(R.drawable.bg_head, shadowOf(ReflectionHelpers.<android.graphics.drawable.Drawable>getField(container, "mBackground")).getCreatedFromResId());
	}
}
