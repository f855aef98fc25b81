/*
 * runScript only sets the running flag and calls the observer when a Script4Run with an existing
 * lc file is set, so attach must come first; stopScript notifies only while running.
 */
package com.zalrezo.mobileanjian.ipc;

import android.content.Context;

import com.zalrezo.mobileanjian.ipc.interfaces.OnKeyEventListener;
import com.zalrezo.mobileanjian.ipc.interfaces.OnUiUpdateCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.ScriptStateObserver;
import com.zalrezo.mobileanjian.ipc.stuff.Script4Run;

import java.io.File;

/**
 * 自动化引擎（以 root 经 IPC 在设备上播放脚本）的替身：不播放脚本，只记下运行状态并回调观察者。
 * 交给它的都放在公开字段里，运行或测试可以替引擎按键、移动悬浮控件。
 */
public class MqAgent {

	private static MqAgent agent;
	public boolean ipcServiceStarted;
	public boolean runningScript;
	public int scriptRepeat;
	public Script4Run script4Run;
	public OnKeyEventListener onKeyEventListener;
	public ScriptStateObserver observer;
	public OnUiUpdateCallback onUiUpdateCallback;

	public static MqAgent getInstance() {
		if (agent == null) {
			agent = new MqAgent();
		}
		return agent;
	}

	public boolean isIpcServiceStarted() {
		return ipcServiceStarted;
	}

	public void startRootIpc(Context context, Object param) {
		ipcServiceStarted = true;
	}

	public void setOnKeyEventListener(OnKeyEventListener listener) {
		onKeyEventListener = listener;
	}

	public void attach(ScriptStateObserver observer) {
		this.observer = observer;
	}

	public void setOnUiUpdateCallback(OnUiUpdateCallback callback) {
		onUiUpdateCallback = callback;
	}

	public void notifyRotationStatus() {
	}

	public boolean isRunningScript() {
		return runningScript;
	}

	public void setScript4Run(Script4Run script) {
		script4Run = script;
	}

	public void setScriptRepeat(int repeat) {
		scriptRepeat = repeat;
	}

	// 脚本的 lc 文件存在才运行
	public void runScript() {
		if (script4Run != null && script4Run.lcPath != null && new File(script4Run.lcPath).exists()) {
			runningScript = true;
			observer.onStartScript();
		}
	}

	public void stopScript() {
		if (runningScript) {
			runningScript = false;
			observer.onStopScript(0);
		}
	}
}
