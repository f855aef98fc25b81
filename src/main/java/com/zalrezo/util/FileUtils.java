/*
 * Checks whether a named file exists inside a folder.
 */
package com.zalrezo.util;

import java.io.File;

public class FileUtils
{
    /**
     * 文件是否存在
     */
    public static boolean isFileExits(String dir, String name)
    {
        return new File(dir, name).exists();
    }
}
