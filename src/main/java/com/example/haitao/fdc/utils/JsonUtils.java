/*
 * Parses JSON text into an instance of the given class using a new Gson.
 */
package com.example.haitao.fdc.utils;

import com.google.gson.Gson;

/**
 * Gson 解析工具
 */
public class JsonUtils {
    /**
     * 把 json 解析为 clazz 类型的对象
     */
    public static <T> T getBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
