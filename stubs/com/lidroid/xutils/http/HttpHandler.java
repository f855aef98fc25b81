/*
 * Downloads a URL to a file on its own thread, resuming with a Range header when autoResume is set
 * and the file exists, and posts start, progress at most every 300 ms, then success, cancelled or
 * failure to the callback on the main looper.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** xUtils 2 替代实现：在后台线程下载到文件，回调交给主线程 */
public class HttpHandler<T> implements Runnable {

	private static final int START = 1, LOADING = 2, SUCCESS = 3, FAILURE = 4, CANCELLED = 5;
	private final String url;
	private final File target;
	private final boolean autoResume;
	private final int timeout;
	private final int soTimeout;
	private volatile boolean cancelled;

	private final Handler handler;

	public HttpHandler(String url, File target, boolean autoResume, int timeout, int soTimeout, final RequestCallBack<T> callBack) {
		this.url = url;
		this.target = target;
		this.autoResume = autoResume;
		this.timeout = timeout;
		this.soTimeout = soTimeout;
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case START:
					callBack.onStart();
					break;
				case LOADING:
					long[] progress = (long[]) msg.obj;
					callBack.onLoading(progress[0], progress[1], false);
					break;
				case SUCCESS:
					callBack.onSuccess(new ResponseInfo<T>());
					break;
				case FAILURE:
					callBack.onFailure((HttpException) msg.obj, ((HttpException) msg.obj).getMessage());
					break;
				case CANCELLED:
					callBack.onCancelled();
					break;
				}
			}
		};
	}

	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(START);
		try {
			target.getParentFile().mkdirs();
			long current = autoResume && target.exists() ? target.length() : 0;
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(soTimeout);
			if (current > 0) {
				conn.setRequestProperty("Range", "bytes=" + current + "-");
			}
			int code = conn.getResponseCode();
			if (code >= 300) {
				throw new HttpException(code + " " + conn.getResponseMessage());
			}
			if (code != HttpURLConnection.HTTP_PARTIAL) {
				current = 0;
			}
			long total = current + conn.getContentLengthLong();
			InputStream in = conn.getInputStream();
			// 读写失败时也关闭文件
			try (OutputStream out = new FileOutputStream(target, current > 0)) {
				byte[] buffer = new byte[4096];
				long lastTime = 0;
				int len;
				while (!cancelled && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					current += len;
					// 进度最多每 300 毫秒通知一次
					if (System.currentTimeMillis() - lastTime >= 300 || current == total) {
						lastTime = System.currentTimeMillis();
						handler.obtainMessage(LOADING, new long[] { total, current }).sendToTarget();
					}
				}
			} finally {
				conn.disconnect();
			}
			handler.sendEmptyMessage(cancelled ? CANCELLED : SUCCESS);
		} catch (HttpException e) {
			handler.obtainMessage(FAILURE, e).sendToTarget();
		} catch (Exception e) {
			handler.obtainMessage(FAILURE, new HttpException(e.toString())).sendToTarget();
		}
	}
}
