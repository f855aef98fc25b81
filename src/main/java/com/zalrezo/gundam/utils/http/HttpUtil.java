/*
 * Parses a server JSON reply into a ResultWrapper whose payload type is chosen at run time.
 */
package com.zalrezo.gundam.utils.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.model.ResultWrapper;

public class HttpUtil
{
    /**
     * 服务器返回的 json 转成 ResultWrapper
     */
    public static <T> ResultWrapper<T> dataSwitch(String json, Class<T> clazz)
    {
        // getParameterized builds the type ResultWrapper of clazz, so Gson fills Data as clazz
        // rather than as a generic map.
        return new Gson().fromJson(json, TypeToken.getParameterized(ResultWrapper.class, clazz).getType());
    }
}
