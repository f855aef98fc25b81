package com.zalrezo.gundam.model;

/** 用户信息，UserID 为 0 表示游客 */
public class UserInfo {

	private int UserID;

	public int getUserID() {
		return UserID;
	}
}
