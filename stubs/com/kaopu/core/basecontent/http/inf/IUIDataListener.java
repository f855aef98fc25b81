/*
 * Gets the parsed result or the Volley error of a request.
 */
package com.kaopu.core.basecontent.http.inf;

import com.android.volley.VolleyError;

/** 请求帮助库的替代实现（原库未发布到仓库）：请求结果回调，在主线程 */
public interface IUIDataListener {

	void uiDataSuccess(Object data);

	void uiDataError(VolleyError error);
}
