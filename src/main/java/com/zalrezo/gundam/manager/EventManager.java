/*
 * Sends statistics events without waiting for results. requestUmmEvent passes an event mark to
 * UMManager with the stored context, while requestEvent and requestEventPost build a fresh HTTP
 * helper and send a GET or POST. Replies are only logged, and every exception is printed and
 * swallowed, so callers never see a failure.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.kaopu.core.basecontent.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.Map;

public class EventManager {

	/**
	 * Set only by the one-argument constructor and read only by requestUmmEvent; the HTTP methods
	 * take their own context.
	 */
	private Context context;
	/** http的解析等帮助类操作 */
	private ActivityHttpHelper eventHttpHelper;

	public EventManager(){
		
	}
	
	public EventManager(Context context) {
		this.context = context;
	}

	// 发布友盟统计事件
	public void requestUmmEvent(String ummMark){
		try {
			UMManager.getInstance().onEvent(context, ummMark);
			CLog.sysout("友盟统计="+ummMark);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 发布默认的
	public void requestEvent(String url,Context context) {
		try {
			initHttp();
			initMsg(url,context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 发布默认的方法，基于post提交
	public void requestEventPost(String url,Context context,Map<String, String> mapData) {
		try {
			initHttp();
			initMsgPost(url, mapData, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 以GET方式上报统计信息
	private void initMsg(String url,Context context) {
		try {
			eventHttpHelper.sendGetRequest(context, url, MyValues.getInstance().TIME_OUT);
			CLog.sysout("统计UTL=" + url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 以POST方式上报统计信息
	private void initMsgPost(String url,Map<String, String> mapData,Context context) {
		try {
			eventHttpHelper.sendPostRequest(context, url, mapData, MyValues.getInstance().TIME_OUT);
			CLog.sysout("统计UTL=" + url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化Http帮助类
	private void initHttp() {
		// Rebuilt on every request, so initHttp must run before initMsg or initMsgPost. getData
		// returns null, so a success carries no parsed data.
		eventHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataSuccess(Object data) {
				CLog.sysout("统计成功");
			}

			@Override
			public void uiDataError(VolleyError error) {
				CLog.sysout("统计失败");
			}
		}, new IAnalysisJson() {
			@Override
			public Object getData(String json) {
				CLog.sysout("统计返回结果=" + json);
				return null;
			}
		});
	}
}
