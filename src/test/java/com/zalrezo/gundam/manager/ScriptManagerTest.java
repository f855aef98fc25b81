/*
 * Robolectric tests for ScriptManager as driven by ScriptService and the MqAgent engine singleton.
 * setUp writes a demo script folder and starts the service for it, after which the tests expect
 * the floating control to be showing. Each test clicks that control or calls the key and position
 * listeners the service left on the engine, then checks the window list, the recorded broadcasts
 * and the request log of the TestHost server.
 */
package com.zalrezo.gundam.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.zalrezo.gundam.TestHost;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ScriptPathInfo;
import com.zalrezo.gundam.service.ScriptService;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.mobileanjian.ipc.MqAgent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScriptManagerTest {

	/**
	 * Expected start of each logged run report; the server log appends the form body after a
	 * space, so a GET with no body ends in one trailing space.
	 */
	private static final String RUN = "GET http://app.statsdemo.example/api/ScriptRunTJV4?ScriptName=demo&SID=";
	@Rule
	public TestHost host = new TestHost();
	private MqAgent engine;

	@Before
	public void setUp() throws Exception {
		// The lc file must exist because the engine only marks a script running when its lc path
		// names an existing file.
		script("demo", "demo.lc");
		Robolectric.buildService(ScriptService.class, new Intent().putExtra(ScriptService.SCRIPT_NAME, "demo")).create().startCommand(0, 1);
		engine = MqAgent.getInstance();
	}

	/**
	 * Returns the folder path with a trailing separator so callers can append a file name; folders
	 * and files that already exist are kept, so a repeated call is harmless.
	 */
	private static String script(String name, String... files) throws Exception {
		File dir = new File(ScriptPathInfo.SCRIPT_FILE_PATH + name);
		dir.mkdirs();
		for (String file : files) {
			new File(dir, file).createNewFile();
		}
		return dir.getPath() + File.separator;
	}

	// 悬浮控件，不显示时为 null
	private static View floatView() {
		// Runs posted main-looper work first so that shows and hides done through the looper are
		// seen.
		shadowOf(Looper.getMainLooper()).idle();
		List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
		return views.isEmpty() ? null : views.get(0);
	}

	private static long newRuns() {
		return shadowOf(BaseApplication.getInstance()).getBroadcastIntents().stream().filter(i -> IntentUtil.ACTION_NEW_RUN.equals(i.getAction())).count();
	}

	@Test
	public void findsTheScriptFiles() throws Exception {
		String path = script("full", "s.lc", "s.atc", "s.ui", "s.uicfg", "s.rtd");
		ScriptManager manager = ScriptManager.getInstance();
		manager.setScriptPath("full");
		assertEquals(path + "s.lc", manager.getmInfo().getLc_path());
		assertEquals(path + "s.atc", manager.getmInfo().getAtc_Path());
		assertEquals(path + "s.uicfg", manager.getmInfo().getUiCfgPath());
		path = script("bare", "s.lc");
		manager.setScriptPath("bare");
		// With no uicfg file in the folder, the manager is expected to fall back to a.uicfg in
		// that folder.
		assertEquals(path + "a.uicfg", manager.getmInfo().getUiCfgPath());
	}

	@Test
	public void floatControlAndVolumeKeysRunAndStopTheScript() {
		floatView().performClick();
		assertTrue(engine.isRunningScript());
		assertEquals(null, floatView());
		// Key code 114 stops a running script and shows the control again; 115 starts it and hides
		// the control.
		engine.onKeyEventListener.onKeyEvent(114);
		assertFalse(engine.isRunningScript());
		assertTrue(floatView() != null);
		engine.onKeyEventListener.onKeyEvent(115);
		assertEquals(null, floatView());
		assertTrue(engine.isRunningScript());
		engine.onKeyEventListener.onKeyEvent(114);
		// A ratio of 0.5 must put the window's y at half the screen height, for example 400 on an
		// 800-pixel screen.
		engine.onUiUpdateCallback.onUpdateFloatViewPos(0.5f, 0);
		int height = BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
		assertEquals(height / 2, ((WindowManager.LayoutParams) floatView().getLayoutParams()).y);
	}

	@Test
	public void runsAreReportedWithTheAnsweredSid() throws Exception {
		floatView().performClick();
		// The first report carries SID 0; the server answers each start with the next SID,
		// beginning at 1, which the stop report must then carry.
		TestHost.waitFor(() -> newRuns() == 1);
		assertEquals(RUN + "0&StartOrStop=1&Version=1.0 ", host.server.requests.get(0));
		engine.onKeyEventListener.onKeyEvent(114);
		TestHost.waitFor(() -> host.server.requests.size() == 2);
		assertEquals(RUN + "1&StartOrStop=0&Version=1.0 ", host.server.requests.get(1));
		// 销毁时取消还没返回的请求
		floatView().performClick();
		ScriptManager.getInstance().onDestory();
		// Idling after the wait delivers any answer that was not cancelled, so a count still at 1
		// shows the third start's answer was dropped.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, newRuns());
	}
}
