/*
 * Keeps the running Application in a static field, set in onCreate before the HTTP manager is
 * initialised, so code without a Context can reach it.
 */
package com.zalrezo.gundam.application;

import android.app.Application;

import com.kaopu.core.basecontent.http.VollerHttpManager;

public class BaseApplication extends Application {

	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 初始化请求
		VollerHttpManager.getInstance().init(this);
	}
}
