/*
 * Starts each download on a new thread and returns its handler for cancelling.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/** xUtils 2 下载客户端的替代实现（原库未发布到仓库）：用 HttpURLConnection 真实下载，可断点续传。 */
public class HttpUtils {

	private int timeout = 15000;
	private int soTimeout = 15000;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
	}

	// autoRename 只在服务器给出文件名时有用，这里的服务器不给
	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(url, new File(target), autoResume, timeout, soTimeout, callBack);
		new Thread(handler).start();
		return handler;
	}
}
