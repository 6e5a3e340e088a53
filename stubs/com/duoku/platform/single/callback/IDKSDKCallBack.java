/* Stand-in for the Duoku single SDK's callback: it is handed the SDK's JSON answer. */
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {

	void onResponse(String result);
}
