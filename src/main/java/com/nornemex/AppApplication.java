/*
 * Keeps the application context in a static field set during onCreate, so getContext returns null
 * until the platform has created the application.
 */
package com.nornemex;

import android.app.Application;
import android.content.Context;

/**
 * The application; hands its context to the code that has none of its own.
 */
public class AppApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
