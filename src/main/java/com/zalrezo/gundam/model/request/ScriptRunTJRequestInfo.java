/*
 * Request that reports a script start or stop; the base class turns its fields, including ints
 * left at 0, into query parameters.
 */
package com.zalrezo.gundam.model.request;

/** 上报脚本运行情况的请求 */
public class ScriptRunTJRequestInfo extends BaseRequestInfo {

	private String ScriptName;
	private int SID;
	/** 1 表示开始，0 表示停止 */
	private int StartOrStop;

	public ScriptRunTJRequestInfo(String scriptName) {
		this.ScriptName = scriptName;
	}

	public void setSID(int SID) {
		this.SID = SID;
	}

	public void setStartOrStop(int startOrStop) {
		this.StartOrStop = startOrStop;
	}
}
