package com.lidroid.xutils.http;

/** xUtils 2 替代实现：下载结果 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
