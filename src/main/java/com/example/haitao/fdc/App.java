/*
 * Application subclass that stores itself in a static field at startup, giving code without its
 * own Context one to use.
 */
package com.example.haitao.fdc;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局 Context
 */
public class App extends Application {

    public static Context mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
