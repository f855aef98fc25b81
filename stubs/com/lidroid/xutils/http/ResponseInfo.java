package com.lidroid.xutils.http;

/** xUtils 2 替代实现：下载结果（这里的调用方不读它的内容） */
public class ResponseInfo<T> {
}
