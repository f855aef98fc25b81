/*
 * Debug helper that writes a message to standard output.
 */
package com.zalrezo.gundam.utils;

public class CLog
{
    // 调试输出
    public static void sysout(String msg)
    {
        System.out.println(msg);
    }
}
