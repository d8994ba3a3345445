/*
 * Application subclass that only logs when the process creates the application.
 */
package com.ralsavio.snake6;

import android.app.Application;
import android.util.Log;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("-TheApp---", "onCreate");
    }
}
