/*
 * Holds one SharedPreferences for the whole app behind a static instance. initialize builds it
 * from the application context, and getInstance returns it to callers.
 */
package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. initialize must run first (BaseApplication.onCreate does it).
 */
public class AppPref {
    /**
     * Null until initialize runs, so getInstance before that returns null. A second initialize
     * replaces the object.
     */
    public static AppPref instance;

    private final SharedPreferences sharedPreferences;

    private AppPref(Context context) {
        // The file name is the package name plus "_pref", opened in MODE_PRIVATE. Each AppPref
        // built in the same process therefore reads the same file.
        sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_pref", Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        // Keeping the application context rather than the caller's means the static instance does
        // not hold an Activity.
        instance = new AppPref(context.getApplicationContext());
    }

    public static AppPref getInstance() {
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
