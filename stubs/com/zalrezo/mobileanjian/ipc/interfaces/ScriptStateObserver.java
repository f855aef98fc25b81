/*
 * MqAgent.runScript calls onStartScript, and stopScript calls onStopScript with 0.
 */
package com.zalrezo.mobileanjian.ipc.interfaces;

/** 自动化引擎的替身：脚本运行状态 */
public interface ScriptStateObserver {

	void onStartScript();

	void onScriptIsRunning();

	void onStopScript(int returnCode);
}
