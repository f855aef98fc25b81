/*
 * Holds the external-storage scripts folder, which ends in a slash so a script folder name can be
 * appended directly. It also holds the paths of one script's files, each filled through a setter.
 */
package com.zalrezo.gundam.model;

import android.os.Environment;

/** 脚本各文件的路径 */
public class ScriptPathInfo {

	// 脚本存放目录
	public static final String SCRIPT_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/gundam/script/";

	private String lc_path;
	private String atc_Path;
	private String uiPath;
	private String uiCfgPath;
	private String rtd_path;

	public String getLc_path() {
		return lc_path;
	}

	public void setLc_path(String lc_path) {
		this.lc_path = lc_path;
	}

	public String getAtc_Path() {
		return atc_Path;
	}

	public void setAtc_Path(String atc_Path) {
		this.atc_Path = atc_Path;
	}

	public void setUiPath(String uiPath) {
		this.uiPath = uiPath;
	}

	public String getUiCfgPath() {
		return uiCfgPath;
	}

	public void setUiCfgPath(String uiCfgPath) {
		this.uiCfgPath = uiCfgPath;
	}

	public void setRtd_path(String rtd_path) {
		this.rtd_path = rtd_path;
	}
}
