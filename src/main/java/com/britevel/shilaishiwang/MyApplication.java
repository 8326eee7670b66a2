/*
 * Sets up the app: turns off night mode app-wide and initializes LitePal, which the activity's
 * Poem database calls depend on.
 */
package com.britevel.shilaishiwang;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import org.litepal.LitePal;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 关闭夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        LitePal.initialize(this);
    }
}
