/*
 * Update reply from the server, filled by Gson; only the version string is read.
 */
package com.zalrezo.gundam.model;

/** 服务器返回的版本更新信息 */
public class UpdateInfo {

	private String Version;

	public String getVersion() {
		return Version;
	}
}
