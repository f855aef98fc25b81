/*
 * Lazily created singleton that holds the current user, which starts as a fresh UserInfo and is
 * handed out by getmInfo.
 */
package com.zalrezo.gundam.manager;

import com.zalrezo.gundam.model.UserInfo;

public class LoginManager {

	private static LoginManager manager;
	// 当前用户，未登录时为游客
	private UserInfo mInfo = new UserInfo();

	public static LoginManager getInstance() {
		if (manager == null) {
			manager = new LoginManager();
		}
		return manager;
	}

	public UserInfo getmInfo() {
		return mInfo;
	}
}
