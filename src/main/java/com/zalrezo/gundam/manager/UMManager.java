/*
 * Lazily created singleton that forwards named events to the Umeng analytics agent for a given
 * context.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMManager {

	private static UMManager manager;

	public static UMManager getInstance() {
		if (manager == null) {
			manager = new UMManager();
		}
		return manager;
	}

	// 友盟事件统计
	public void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}
}
