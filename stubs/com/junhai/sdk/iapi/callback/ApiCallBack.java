// Stand-in for the Junhai SDK's answer callback.
package com.junhai.sdk.iapi.callback;

public interface ApiCallBack<T> {
    void onFinished(int statusCode, T data);
}
