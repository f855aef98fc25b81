/*
 * Generic envelope for server replies that HttpUtil fills through Gson; only the payload has a
 * getter.
 */
package com.zalrezo.gundam.model;

/** 服务器返回结果 */
public class ResultWrapper<T> {

	private int Code;
	private String Msg;
	private T Data;

	public T getData() {
		return Data;
	}
}
