/*
 * Decides whether a version reported by the server is newer than the installed one, and checks
 * whether another package is installed on the device. isNewVersionAvailable passes the running
 * app's own package name to getPackageVersionName, which reads the version name through
 * PackageManager. It then compares that name with UpdateInfo.getVersion() one dot-separated
 * segment at a time.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.util.PackageUtil;

import java.util.List;

public class UpDateVersionUtil
{
    /**
     * Any exception leaves the result false and is only printed. This includes a null updateInfo
     * or a segment that is not an integer, such as "1.2b".
     */
    public static boolean isNewVersionAvailable(UpdateInfo updateInfo)
    {
        // 是否有版本更新
        boolean isNewAvailable = false;
        try
        {

            String packageVersionName = getPackageVersionName(BaseApplication.getInstance(), BaseApplication.getInstance()
                    .getPackageName());
            if (updateInfo.getVersion() != null && !"".equals(updateInfo.getVersion()) && packageVersionName != null)
            {
                String[] installed = packageVersionName.split("\\."), latest = updateInfo.getVersion().split("\\.");
                // The shorter version is padded with 0, and the first unequal segment decides. For
                // example, "2.0" against "2" compares equal at every index, so the result is
                // false. "1.2" against "1.10" compares 2 with 10 at index 1, the diff is negative,
                // so the result is true.
                for (int i = 0; i < Math.max(installed.length, latest.length); i++)
                {
                    int diff = Integer.compare(i < installed.length ? Integer.parseInt(installed[i]) : 0, i < latest.length ? Integer.parseInt(latest[i]) : 0);
                    if (diff != 0)
                    {
                        isNewAvailable = diff < 0;
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isNewAvailable;
    }

    /**
     * 获取包版本号
     */
    public static String getPackageVersionName(Context context, String packagename) {
        // A null context or a null or blank name returns null before PackageManager is used. An
        // unknown package also yields null, because packInfo stays null.
        if (context == null || packagename == null || packagename.trim().equals(""))
            return null;

        PackageManager pm = context.getPackageManager();

        PackageInfo packInfo = null;
        try
        {
            packInfo = pm.getPackageInfo(packagename, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {

            e.printStackTrace();
        }

        return packInfo != null ? packInfo.versionName : null;
    }

    /**
     * @return true 设备里面安装有蜂窝正式版 <br>
     *         false 设备里面并没有安装蜂窝
     */
    public static boolean haveFengWoDefaultVersion(Context context)
    {
        // If the running app itself has this package name, the scan is skipped and false is
        // returned. Otherwise the result is true only if an entry from PackageUtil.getUserApp has
        // exactly that package name.
        if (!"com.zalrezo.gundam".equals(BaseApplication.getInstance().getPackageName()))
        {
            List<PackageInfo> list = PackageUtil.getUserApp(context);
            for (PackageInfo p : list)
            {
                if ("com.zalrezo.gundam".equals(p.packageName))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
