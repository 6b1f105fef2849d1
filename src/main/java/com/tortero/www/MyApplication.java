package com.tortero.www;

import android.app.Application;

/**
 * The app's Application; its static instance gives the database, settings and resources a
 * context outside of any activity.
 */
public class MyApplication extends Application {

    private static MyApplication sMyApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getMyApplication returns null before the application has been created.
        sMyApplication = this;
    }

    public static MyApplication getMyApplication() {
        return sMyApplication;
    }
}
