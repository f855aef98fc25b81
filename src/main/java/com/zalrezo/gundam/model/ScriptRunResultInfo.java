/*
 * Server reply to a script run report, read through Gson; only the returned SID is exposed.
 */
package com.zalrezo.gundam.model;

/** 脚本运行统计的返回结果 */
public class ScriptRunResultInfo {

	private int SID;

	public int getSID() {
		return SID;
	}
}
