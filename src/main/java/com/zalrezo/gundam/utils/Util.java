/*
 * Recursive file and folder deletion.
 */
package com.zalrezo.gundam.utils;

import java.io.File;

public class Util
{
    /**
     * 删除文件，或删除文件夹及其内容
     */
    public static void DeleteFolder(String path)
    {
        File file = new File(path);
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because File.delete fails on a non-empty folder.
        File[] files = file.listFiles();
        if (files != null)
        {
            for (File f : files)
            {
                DeleteFolder(f.getPath());
            }
        }
        file.delete();
    }
}
