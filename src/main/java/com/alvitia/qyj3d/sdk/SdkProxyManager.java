/*
 * Hands out a new TwSdkManager as the ISdkManager on every GetInstance call.
 */
package com.alvitia.qyj3d.sdk;

import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.sdk.tw.TwSdkManager;

public class SdkProxyManager {

    public static ISdkManager GetInstance() {
        return new TwSdkManager();
    }
}
