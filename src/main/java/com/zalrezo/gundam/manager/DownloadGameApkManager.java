/*
 * Tracks game APK downloads by URL and runs each one through xUtils. Every state change is saved
 * through DownloadApkDao and announced with a download broadcast. The first getInstance call loads
 * saved records into the static mDownMap as paused, so callers can resume them. Transfers started
 * in this process also keep their HttpHandler in mHttpMap so they can be cancelled. A finished
 * download is removed from both maps and the database, then passed to an install broadcast whose
 * Handler installs the file and deletes it if installation reports failure.
 */
package com.zalrezo.gundam.manager;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.db.DownloadApkDao;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.PackageUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadGameApkManager {

	private static DownloadGameApkManager manager;
	/**
	 * Holds both active and paused downloads, including ones restored from the database. Having an
	 * entry here is what makes a second downloadStart for the same URL do nothing.
	 */
	private static Map<String, DownloadApkInfo> mDownMap = new HashMap<String, DownloadApkInfo>();
	/**
	 * Only downloads started in this process have an entry here. This is how downloadPause tells a
	 * live transfer from a record restored from the database.
	 */
	private Map<String, HttpHandler> mHttpMap = new HashMap<String, HttpHandler>();

	public static DownloadGameApkManager getInstance() {
		// The database restore runs before the first instance is built, so mDownMap is filled
		// before any caller can query it.
		if (manager == null) {
			readDownloadForDb();
			manager = new DownloadGameApkManager();
		}
		return manager;
	}

	// 具体下载方法
	private void download(final DownloadApkInfo info, final TopicListInfoResultInfo mInfo) {
		// Builds a new client for each download with 5000 ms connect and read timeouts. mInfo is
		// used only after success, for the author statistics report, and callers may pass null.
		HttpUtils http = new HttpUtils();
		http.configTimeout(1000 * 5);
		http.configSoTimeout(1000 * 5);//读超时时间
		// The first true flag asks xUtils to resume into an existing partial file at saveDir +
		// saveName.
		HttpHandler<File> handler = http.download(info.getUrl().trim(), info.getSaveDir() + info.getSaveName(), true, true, new RequestCallBack<File>() {

			@Override
			public void onStart() {
				info.setDownloadStatue(DownloadStatueEnum.DOWNLOAD);
				DownloadApkDao.getInstance().insertOrUpdate(info);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				info.setDownloadStatue(DownloadStatueEnum.DOWNLOAD);
				info.setdSize(current);
				// The full size is recorded only while it is still zero. Example: with fSize 0 and
				// total 2048, fSize becomes 2048, and a later callback with a different total
				// leaves it at 2048.
				if (info.getfSize() == 0) {
					info.setfSize(total);
				}
				DownloadApkDao.getInstance().insertOrUpdate(info);
				IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				info.setDownloadStatue(DownloadStatueEnum.INSTALL);
				// The INSTALL state is stored first; downloadComplete then deletes the record from
				// the database and removes it from both maps.
				DownloadApkDao.getInstance().insertOrUpdate(info);
				DownloadGameApkManager.this.downloadComplete(info);
				IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);

				// 做作者下载统计
				try {
					// The report is skipped when AuthorShareGameID equals 2. The same Data string
					// goes both into the query and into the POST field, with the logged-in user's
					// ID as DownUserID. Any exception here, including when mInfo is null, is only
					// printed, so the finished download is unaffected.
					if (mInfo.getAuthorShareGameID() != 2) {
						Map<String, String> mapData = new HashMap<String, String>();
						String data = "Data={'GameID':" + mInfo.getGameID() + ",'AuthorID':" + mInfo.getAuthorID() + ",'DownUserID':" + LoginManager.getInstance().getmInfo().getUserID() + ",'DataType':1}";
						mapData.put("Data", data);
						String baseUrl = "http://app.statsdemo.example/api/GameDown?";
						String url = baseUrl + data + "&" + new BaseRequestInfo().toPrames();
						EventManager eventManager = new EventManager();
						CLog.sysout("作者发布游戏下载统计URL=" + url);
						eventManager.requestEventPost(url, BaseApplication.getInstance(), mapData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				info.setDownloadStatue(DownloadStatueEnum.FAILED);
				DownloadApkDao.getInstance().insertOrUpdate(info);
				IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
			}

			@Override
			public void onCancelled() {
				super.onCancelled();
				// Cancelling is how downloadPause pauses a live download. The record stays in both
				// maps, so downloadResume can restart it from the same info.
				info.setDownloadStatue(DownloadStatueEnum.PAUSE);
				DownloadApkDao.getInstance().insertOrUpdate(info);
				IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
			}
		});
		// Registered right after the request is issued. A resume replaces the earlier handler for
		// the same URL.
		mDownMap.put(info.getUrl(), info);
		mHttpMap.put(info.getUrl(), handler);
	}

	// 开始下载
	public void downloadStart(String url, String packName, String gameName) {
		DownloadApkInfo tempInfo = mDownMap.get(url);
		// Any existing entry, even a paused or restored one, makes this call do nothing; paused
		// downloads restart through downloadResume instead.
		if (tempInfo == null) {
			download(createDownload(url, packName, gameName), null);
		}
	}

	public void downloadStart(TopicListInfoResultInfo mInfo) {
		// Follows the same rule as the URL overload, keyed by the topic's download path. Passing
		// mInfo turns on the author statistics report after success.
		DownloadApkInfo tempInfo = mDownMap.get(mInfo.getDownPath());
		if (tempInfo == null) {
			download(createDownload(mInfo.getDownPath(), mInfo.getPackName(), mInfo.getName()), mInfo);
		}
	}

	// 下载暂停
	public void downloadPause(String url, String gameName) {
		HttpHandler handler = mHttpMap.get(url);
		DownloadApkInfo info = mDownMap.get(url);
		// A live transfer is cancelled, and onCancelled marks it PAUSE. A record with no handler,
		// such as one restored from the database, is instead forgotten and reset to NON.
		if (handler != null && info != null) {
			handler.cancel();
			return;
		} else if (info != null) {
			mHttpMap.remove(url);
			mDownMap.remove(url);
			info.setDownloadStatue(DownloadStatueEnum.NON);
			DownloadApkDao.getInstance().insertOrUpdate(info);
			IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
			return;
		}

	}

	// 下载重启
	public void downloadResume(String url, String packName, String gameName) {
		DownloadApkInfo info = mDownMap.get(url);
		// Reuses the stored info, so the sizes and save path carry over; URLs that are not tracked
		// are ignored.
		if (info != null) {
			download(info, null);
		}
	}

	public void downloadResume(final TopicListInfoResultInfo mInfo) {
		DownloadApkInfo info = mDownMap.get(mInfo.getDownPath());
		if (info != null) {
			download(info, mInfo);
		}
	}

	// 下载完成
	private void downloadComplete(final DownloadApkInfo info) {
		// Removal also runs for the public overload, where the URL may never have been tracked.
		mHttpMap.remove(info.getUrl());
		mDownMap.remove(info.getUrl());
		DownloadApkDao.getInstance().delete(info);

		// A missing file only resets the status to NON and broadcasts it, since the database
		// record was just deleted.
		if (!FileUtils.isFileExits(info.getSaveDir(), info.getSaveName())) {
			info.setDownloadStatue(DownloadStatueEnum.NON);
			IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
		} else {
			// The Handler binds to the looper of the calling thread. On a message, it installs the
			// APK from saveDir + saveName and deletes the file when installApplicationNormal
			// returns false.
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					boolean isSuccess = PackageUtil.installApplicationNormal(BaseApplication.getInstance(), info.getSaveDir() + info.getSaveName());
					CLog.sysout("解析包验证是否成功=" + isSuccess);
					if (!isSuccess) {
						Util.DeleteFolder(info.getSaveDir() + info.getSaveName());
					}
				}
			};
			IntentUtil.sendBroadInstallApp(info, handler);
		}

	}

	// 下载完成
	public void downloadComplete(String url, String packName, String gameName) {
		// Rebuilds the info from the package name, so the file is looked up at the same MD5-named
		// path that createDownload uses.
		DownloadApkInfo info = createDownload(url, packName, gameName);
		downloadComplete(info);
	}

	// 通过 游戏包名打开游戏
	public void openApk(String packName, String gameName) {
		PackageUtil.lanuchApk(BaseApplication.getInstance(), packName);
	}

	// 查询下载状态
	public DownloadStatueEnum downloadStatue(String url, String packName) {
		DownloadStatueEnum dse;
		// Checks in priority order: an empty package name gives NON; a tracked download reports
		// its own state; an installed package gives OPEN; an APK saved under the MD5 name gives
		// INSTALL; anything else is NON.
		if ("".equals(packName)) {
			dse = DownloadStatueEnum.NON;
		} else {
			DownloadApkInfo apkInfo = mDownMap.get(url);
			if (apkInfo != null) {
				dse = apkInfo.getDownloadStatue();
			} else {
				if (PackageUtil.isPackageInstalled(BaseApplication.getInstance(), packName)) {
					dse = DownloadStatueEnum.OPEN;
				} else {
					if (FileUtils.isFileExits(Constants.APK_FILE, MD5Util.MD5(packName) + ".apk")) {
						dse = DownloadStatueEnum.INSTALL;
					} else {
						dse = DownloadStatueEnum.NON;
					}
				}
			}
		}
		return dse;
	}

	// 下载进度
	public long[] downloadProgress(String url) {
		// Returns {downloaded, total} bytes, or {0, 0} for a URL not in mDownMap; total stays 0
		// until a progress callback reports one.
		long[] result = new long[] { 0, 0 };
		DownloadApkInfo apkInfo = mDownMap.get(url);
		if (apkInfo != null) {
			result[0] = apkInfo.getdSize();
			result[1] = apkInfo.getfSize();
		}
		return result;
	}

	// 创建下载任务
	private DownloadApkInfo createDownload(String url, String packName, String gameName) {
		DownloadApkInfo apkInfo = new DownloadApkInfo();
		apkInfo.setUrl(url);
		apkInfo.setSaveDir(Constants.APK_FILE);
		// The file name depends only on the package name, so downloadStatue can find the APK
		// without the URL, and two URLs for one package share a file.
		apkInfo.setSaveName(MD5Util.MD5(packName) + ".apk");
		apkInfo.setPackName(packName);
		apkInfo.setGameName(gameName);
		return apkInfo;
	}

	// 从数据库读取下载的数据
	private static void readDownloadForDb() {
		List<DownloadApkInfo> infos = DownloadApkDao.getInstance().queryAll();
		for (DownloadApkInfo info : infos) {
			// Every saved record becomes PAUSE because none has a live HttpHandler in this
			// process. The whole list is written back so the database matches the map.
			info.setDownloadStatue(DownloadStatueEnum.PAUSE);
			mDownMap.put(info.getUrl(), info);
		}
		DownloadApkDao.getInstance().batchUpdate(infos);
	}

}
