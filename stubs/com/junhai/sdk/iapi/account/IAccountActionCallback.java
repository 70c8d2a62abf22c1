// Stand-in for the Junhai SDK's account listener.
package com.junhai.sdk.iapi.account;

public interface IAccountActionCallback {
    void onAccountLogout();
}
