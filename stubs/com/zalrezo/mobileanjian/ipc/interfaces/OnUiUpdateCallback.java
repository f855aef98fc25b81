/*
 * Set through MqAgent.setOnUiUpdateCallback and kept in its public field.
 */
package com.zalrezo.mobileanjian.ipc.interfaces;

/** 自动化引擎的替身：引擎要求移动悬浮控件 */
public interface OnUiUpdateCallback {

	void onUpdateFloatViewPos(float ratio, int lock);
}
