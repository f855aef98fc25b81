/*
 * Sends the app's broadcasts. Download progress and install readiness carry a DownloadApkInfo
 * under the info extra, while a new script run carries no extra.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.DownloadApkInfo;

public class IntentUtil
{
    public static final String ACTION_DOWNLOAD = "com.zalrezo.gundam.action.DOWNLOAD";
    public static final String ACTION_INSTALL = "com.zalrezo.gundam.action.INSTALL";
    public static final String ACTION_NEW_RUN = "com.zalrezo.gundam.action.NEW_RUN";
    public static final String EXTRA_INFO = "info";

    /**
     * 广播下载状态
     */
    public static void sendDownloadBroadcast(Context context, DownloadApkInfo info)
    {
        context.sendBroadcast(new Intent(ACTION_DOWNLOAD).putExtra(EXTRA_INFO, info));
    }

    /**
     * 广播游戏可以安装，由 handler 执行安装
     */
    public static void sendBroadInstallApp(DownloadApkInfo info, Handler handler)
    {
        // Broadcasts through the Application context, then sends empty message 0 so the install
        // step runs on the handler's thread.
        BaseApplication.getInstance().sendBroadcast(new Intent(ACTION_INSTALL).putExtra(EXTRA_INFO, info));
        handler.sendEmptyMessage(0);
    }

    /**
     * 广播新的一次脚本运行
     */
    public static void sendNewRunBroadcast(Context context)
    {
        context.sendBroadcast(new Intent(ACTION_NEW_RUN));
    }
}
