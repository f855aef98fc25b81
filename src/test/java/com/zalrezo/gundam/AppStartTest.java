/*
 * Robolectric test that the manifest's application is BaseApplication, and that starting
 * ScriptService with a script folder name puts the floating button on screen with its label.
 */
package com.zalrezo.gundam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ScriptPathInfo;
import com.zalrezo.gundam.service.ScriptService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** 在宿主里启动程序：清单里的 Application，带脚本名启动 ScriptService，显示悬浮控件 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsAndShowsTheFloatControl() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
		// Creates the demo folder under the scripts folder before the service is started with that
		// name.
		new File(ScriptPathInfo.SCRIPT_FILE_PATH + "demo").mkdirs();
		// create() runs onCreate, and startCommand(0, 1) runs onStartCommand with flags 0 and
		// start id 1, which adds the overlay view.
		Robolectric.buildService(ScriptService.class, new Intent().putExtra(ScriptService.SCRIPT_NAME, "demo")).create().startCommand(0, 1);
		// The button is expected to be the first window view.
		TextView floatView = (TextView) WindowManagerGlobal.getInstance().getWindowViews().get(0);
		assertEquals("运行", floatView.getText().toString());
		System.out.println("悬浮控件已显示：" + floatView.getText());
	}
}
