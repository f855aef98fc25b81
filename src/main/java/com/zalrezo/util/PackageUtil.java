/*
 * Wraps PackageManager lookups and the intents that install or launch apps from a plain Context.
 */
package com.zalrezo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackageUtil
{
    /**
     * 安装包可以解析时打开系统安装界面
     * 
     * @return 安装包是否有效
     */
    public static boolean installApplicationNormal(Context context, String path)
    {
        // An archive the package manager cannot parse yields null, so a broken or partial download
        // returns false without opening the installer.
        if (context.getPackageManager().getPackageArchiveInfo(path, 0) == null)
        {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK is required when starting an activity from a context that is not an activity,
        // such as the Application or a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * 通过包名打开应用
     */
    public static void lanuchApk(Context context, String packName)
    {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        // A package with no launcher activity gives null, and then nothing is started.
        if (intent != null)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isPackageInstalled(Context context, String packName)
    {
        try
        {
            // Whether the package is installed is decided by the lookup throwing
            // NameNotFoundException, not by a return value.
            context.getPackageManager().getPackageInfo(packName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * 用户安装的应用（非系统应用）
     */
    public static List<PackageInfo> getUserApp(Context context)
    {
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        for (PackageInfo p : context.getPackageManager().getInstalledPackages(0))
        {
            // FLAG_SYSTEM is one bit of the flags field. Updated system apps keep that bit, so
            // they are left out as well.
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
            {
                apps.add(p);
            }
        }
        return apps;
    }
}
