// Stand-in for the Junhai SDK's PayResult: the SDK reports no details with it here.
package com.junhai.sdk.iapi.callback;

public class PayResult {
}
