/*
 * Serializable record of one game download: its source URL, save location, package and game names,
 * current state and byte counts. The download table stores it, and IntentUtil sends it as a
 * broadcast extra through putExtra, which takes a Serializable.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.download.DownloadStatueEnum;

import java.io.Serializable;

public class DownloadApkInfo implements Serializable {

	private String url;
	private String saveDir;
	private String saveName;
	private String packName;
	private String gameName;
	/**
	 * The download table stores this by name, so it must be set before the record is saved.
	 */
	private DownloadStatueEnum downloadStatue;
	/** 已下载的大小 */
	private long dSize;
	/** 文件总大小 */
	private long fSize;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSaveDir() {
		return saveDir;
	}

	public void setSaveDir(String saveDir) {
		this.saveDir = saveDir;
	}

	public String getSaveName() {
		return saveName;
	}

	public void setSaveName(String saveName) {
		this.saveName = saveName;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public DownloadStatueEnum getDownloadStatue() {
		return downloadStatue;
	}

	public void setDownloadStatue(DownloadStatueEnum downloadStatue) {
		this.downloadStatue = downloadStatue;
	}

	public long getdSize() {
		return dSize;
	}

	public void setdSize(long dSize) {
		this.dSize = dSize;
	}

	public long getfSize() {
		return fSize;
	}

	public void setfSize(long fSize) {
		this.fSize = fSize;
	}
}
