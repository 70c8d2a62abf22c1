// Stand-in for the Junhai SDK's FacebookResult: the SDK reports no details with it here.
package com.junhai.sdk.iapi.callback;

public class FacebookResult {
}
