/*
 * Lazily created singleton that exposes the request timeout as an instance constant of 10000
 * milliseconds.
 */
package com.zalrezo.gundam.utils;

public class MyValues
{
    private static MyValues instance;

    /** 请求超时时间（毫秒） */
    public final int TIME_OUT = 1000 * 10;

    public static MyValues getInstance()
    {
        if (instance == null)
        {
            instance = new MyValues();
        }
        return instance;
    }
}
