// Stand-in for the Junhai SDK's time helper.
package com.junhai.sdk.utils;

public class TimeUtil {
    /** Seconds since 1970, now. */
    public static long unixTime() {
        return System.currentTimeMillis() / 1000;
    }
}
