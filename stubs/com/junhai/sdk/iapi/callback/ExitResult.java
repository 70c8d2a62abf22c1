// Stand-in for the Junhai SDK's ExitResult: the SDK reports no details with it here.
package com.junhai.sdk.iapi.callback;

public class ExitResult {
}
