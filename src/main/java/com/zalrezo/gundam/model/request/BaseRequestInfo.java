/*
 * Base class for request objects that turn their own fields into a URL-encoded query string by
 * reflection, with the client version name included as a field.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.utils.UpDateVersionUtil;

import java.lang.reflect.Field;
import java.net.URLEncoder;

/** 请求的公共参数 */
public class BaseRequestInfo {

	/** 客户端版本 */
	private String Version = UpDateVersionUtil.getPackageVersionName(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName());

	// 把请求的字段拼成 Name=value&... 的参数串，空值不拼
	public String toPrames() {
		StringBuilder sb = new StringBuilder();
		// Walks from the runtime subclass up to Object, so subclass fields come before Version.
		// Primitive ints box to non-null values, so SID=0 is still sent, while a null String is
		// skipped.
		for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				try {
					field.setAccessible(true);
					Object value = field.get(this);
					if (value != null) {
						// The separator is added only when something has already been appended.
						// Values are URL-encoded as UTF-8, but field names are not.
						sb.append(sb.length() == 0 ? "" : "&").append(field.getName()).append('=').append(URLEncoder.encode(value.toString(), "UTF-8"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
}
