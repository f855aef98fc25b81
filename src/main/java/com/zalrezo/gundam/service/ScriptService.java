/*
 * Unbound service that shows a floating overlay button and hands script work to the shared script
 * manager. onCreate sets up the manager and the button once. Each start command sets the script
 * folder and a fresh report request, then shows the button. A click removes the button and runs
 * the script, and scriptRunCallBack and scriptStopCallBack hide and reshow it. isShowFloat tracks
 * whether the view is attached, so every addView and removeView call is guarded by it.
 */
package com.zalrezo.gundam.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ScriptManager;
import com.zalrezo.gundam.model.request.ScriptRunTJRequestInfo;

/** 运行脚本的服务，带一个悬浮控件，点击后运行脚本 */
public class ScriptService extends Service {

	/** 启动服务时传入的脚本文件夹名 */
	public static final String SCRIPT_NAME = "script_name";
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mParams;
	private TextView mFloatView;
	private boolean isShowFloat;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ScriptManager.getInstance().initContext(this);
		ScriptManager.getInstance().init(this);
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// The window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android O on,
		// TYPE_PHONE before that. NOT_FOCUSABLE leaves key input with the window underneath.
		mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		mParams.gravity = Gravity.LEFT | Gravity.TOP;
		mFloatView = new TextView(this);
		mFloatView.setText(R.string.run_script);
		mFloatView.setTextColor(getResources().getColor(R.color.head_text));
		mFloatView.setBackgroundResource(R.color.float_bg);
		mFloatView.setPadding(24, 24, 24, 24);
		mFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The script runs only if the button was actually showing, so a click that arrives
				// after removal starts nothing.
				if (hideFloatView())
					ScriptManager.getInstance().runScript();
			}
		});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The same name sets the script folder and labels the report request. A repeated start
		// replaces both and reshows the button if it was hidden.
		String name = intent.getStringExtra(SCRIPT_NAME);
		ScriptManager.getInstance().setScriptPath(name);
		ScriptManager.getInstance().setScriptRunTJRequestInfo(new ScriptRunTJRequestInfo(name));
		showFloatView();
		return START_NOT_STICKY;
	}

	// 隐藏悬浮控件，返回隐藏前是否显示
	public boolean hideFloatView() {
		if (!isShowFloat) {
			return false;
		}
		mWindowManager.removeView(mFloatView);
		isShowFloat = false;
		return true;
	}

	private void showFloatView() {
		if (!isShowFloat) {
			mWindowManager.addView(mFloatView, mParams);
			isShowFloat = true;
		}
	}

	// 悬浮控件移到屏幕高度的 ratio 处
	public void setFloatViewPosition(float ratio) {
		// y is measured from the top because gravity is LEFT|TOP; for example, ratio 0.25 on a
		// 1920-pixel screen puts the button 480 pixels down. A detached view keeps the value until
		// the next addView.
		mParams.y = (int) (getResources().getDisplayMetrics().heightPixels * ratio);
		if (isShowFloat) {
			mWindowManager.updateViewLayout(mFloatView, mParams);
		}
	}

	public void scriptRunCallBack() {
		hideFloatView();
	}

	public void scriptStopCallBack() {
		showFloatView();
	}

	@Override
	public void onDestroy() {
		// Stops the script first, then detaches the button, then lets the manager tear down.
		ScriptManager.getInstance().stopScript();
		hideFloatView();
		ScriptManager.getInstance().onDestory();
		super.onDestroy();
	}
}
