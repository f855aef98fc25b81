package com.kaopu.core.basecontent.http.inf;

/** 请求帮助库的替代实现（原库未发布到仓库）：把返回的 json 解析成数据 */
public interface IAnalysisJson {

	Object getData(String json);
}
