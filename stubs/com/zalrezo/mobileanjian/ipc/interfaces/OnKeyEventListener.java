/*
 * Set through MqAgent.setOnKeyEventListener and kept in its public field.
 */
package com.zalrezo.mobileanjian.ipc.interfaces;

/** 自动化引擎的替身：引擎收到的按键 */
public interface OnKeyEventListener {

	void onKeyEvent(int keyCode);
}
