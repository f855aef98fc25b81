/*
 * MqAgent.runScript reads only lcPath, which must name an existing file.
 */
package com.zalrezo.mobileanjian.ipc.stuff;

/** 自动化引擎的替身：要运行的脚本 */
public class Script4Run {

	public String lcPath;
	public String atcPath;
	public String uiCfgPath;
}
