/*
 * Application base class that extends MultiDexApplication and adds nothing beyond the superclass
 * onCreate.
 */
package com.alvitia.qyj3d.sdk.tw;

import android.support.multidex.MultiDexApplication;

public class TwSdkApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
