/*
 * Sends GET or form POST requests on the shared Volley queue with no retries and the given
 * timeout, passing parsed responses or errors to the listener.
 */
package com.kaopu.core.basecontent.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.Map;

/** 请求帮助库的替代实现（原库未发布到仓库）：交给 Volley 发请求，返回的 json 经 IAnalysisJson 解析后交给 IUIDataListener */
public class ActivityHttpHelper {

	private final IUIDataListener mListener;
	private final IAnalysisJson mAnalysisJson;

	public ActivityHttpHelper(IUIDataListener listener, IAnalysisJson analysisJson) {
		this.mListener = listener;
		this.mAnalysisJson = analysisJson;
	}

	public void sendGetRequest(Object tag, String url, int timeoutMs) {
		send(tag, Request.Method.GET, url, null, timeoutMs);
	}

	// 以表单提交 params
	public void sendPostRequest(Object tag, String url, Map<String, String> params, int timeoutMs) {
		send(tag, Request.Method.POST, url, params, timeoutMs);
	}

	// 取消 tag 的所有请求
	public void stopRequest(Object tag) {
		VollerHttpManager.getInstance().getQueue().cancelAll(tag);
	}

	private void send(Object tag, int method, String url, final Map<String, String> params, int timeoutMs) {
		StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String json) {
				mListener.uiDataSuccess(mAnalysisJson.getData(json));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mListener.uiDataError(error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
		request.setTag(tag);
		VollerHttpManager.getInstance().getQueue().add(request);
	}
}
