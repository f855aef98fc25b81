/*
 * A download failure that carries only a message.
 */
package com.lidroid.xutils.exception;

/** xUtils 2 替代实现：下载失败 */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}
}
