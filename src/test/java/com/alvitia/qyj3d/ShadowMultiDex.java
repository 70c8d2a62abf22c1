/*
 * A Robolectric shadow that makes MultiDex.install do nothing, so app startup can run in JVM
 * tests.
 */
package com.alvitia.qyj3d;

import android.content.Context;
import android.support.multidex.MultiDex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Under Robolectric there is no APK for MultiDex to read; the JVM loads every class already. */
@Implements(MultiDex.class)
public class ShadowMultiDex {
    @Implementation
    protected static void install(Context context) {
    }
}
