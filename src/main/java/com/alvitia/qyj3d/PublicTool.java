/*
 * Reads one int from the application's manifest meta-data, falling back to a default whenever it
 * cannot.
 */
package com.alvitia.qyj3d;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PublicTool {

    /** The int meta-data of key in the app's manifest, or defaultValue when the key or the meta-data is absent. */
    public static int GetIntInAppMetaData(Context context, String key, int defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.getInt also gives defaultValue when the key holds a value that is not an
                // int.
                return info.metaData.getInt(key, defaultValue);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
