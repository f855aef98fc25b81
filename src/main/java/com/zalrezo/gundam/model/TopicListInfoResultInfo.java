/*
 * Game entry from the server, filled by Gson from JSON keys that match the capitalised field
 * names, and read only through getters.
 */
package com.zalrezo.gundam.model;

/** 服务器返回的游戏信息 */
public class TopicListInfoResultInfo {

	private int GameID;
	private int AuthorID;
	/** 作者分享的游戏，为 2 时不做下载统计 */
	private int AuthorShareGameID;
	private String DownPath;
	private String PackName;
	private String Name;

	public int getGameID() {
		return GameID;
	}

	public int getAuthorID() {
		return AuthorID;
	}

	public int getAuthorShareGameID() {
		return AuthorShareGameID;
	}

	public String getDownPath() {
		return DownPath;
	}

	public String getPackName() {
		return PackName;
	}

	public String getName() {
		return Name;
	}
}
