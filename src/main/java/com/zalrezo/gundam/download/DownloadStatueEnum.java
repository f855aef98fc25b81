/*
 * States of a game download; the download table persists their names as text.
 */
package com.zalrezo.gundam.download;

public enum DownloadStatueEnum {
	NON, DOWNLOAD, PAUSE, FAILED, INSTALL, OPEN
}
