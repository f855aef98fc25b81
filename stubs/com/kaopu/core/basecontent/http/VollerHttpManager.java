/*
 * Holds one lazily created Volley queue; getQueue gives null before init.
 */
package com.kaopu.core.basecontent.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** 请求帮助库的替代实现（原库未发布到仓库）：程序唯一的 Volley 请求队列 */
public class VollerHttpManager {

	private static VollerHttpManager manager;
	private RequestQueue mQueue;

	public static VollerHttpManager getInstance() {
		if (manager == null) {
			manager = new VollerHttpManager();
		}
		return manager;
	}

	public void init(Context context) {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
	}

	RequestQueue getQueue() {
		return mQueue;
	}
}
