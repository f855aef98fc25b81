/*
 * Holds the external-storage folder, ending in a slash, where downloaded game packages are saved.
 */
package com.zalrezo.gundam.constants;

import android.os.Environment;

public class Constants {

	// 下载的游戏安装包目录
	public static final String APK_FILE = Environment.getExternalStorageDirectory().getPath() + "/gundam/apk/";
}
