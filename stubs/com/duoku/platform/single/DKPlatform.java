/*
 * Stand-in for the Duoku single SDK's platform (billing, sign-in, ads and statistics), which is not
 * served: each call answers its callback at once, on the caller's thread. Sign-in answers for the
 * account named by the system property duoku.uid (none when unset); billing answers unpaid.
 */
package com.duoku.platform.single;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

public class DKPlatform {

	private static final String TAG = "DKPlatform";

	protected static DKPlatform instance = new DKPlatform();

	public static DKPlatform getInstance() {
		return instance;
	}

	public void invokeBDInitApplication(Application application) {
		Log.d(TAG, "invokeBDInitApplication");
	}

	public void init(Context context, boolean flag, DKPlatformSettings.SdkMode mode,
			IDKSDKCallBack callBack) {
		callBack.onResponse("{\"function_code\":5001}");
	}

	public void invokeBDInit(Activity activity, IDKSDKCallBack callBack) {
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callBack) {
		callBack.onResponse("{}");
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callBack) {
		callBack.onResponse("{}");
	}

	public void invokeBDLogin(Activity activity, IDKSDKCallBack callBack) {
		callBack.onResponse(account(7000));
	}

	public void invokeBDChangeAccount(Activity activity, IDKSDKCallBack callBack) {
		callBack.onResponse(account(7007));
	}

	private static String account(int code) {
		String uid = System.getProperty("duoku.uid");
		return "{\"function_code\":" + code
				+ (uid == null ? "" : ",\"bd_uid\":" + JSONObject.quote(uid)) + "}";
	}

	public void invokePayCenterActivity(Activity activity, GamePropsInfo propsInfo, Object arg1,
			Object arg2, IDKSDKCallBack callBack) {
		// No pay screen here: the purchase is cancelled.
		Log.d(TAG, "invokePayCenterActivity " + propsInfo);
		callBack.onResponse("{\"function_status_code\":3012}");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		Log.d(TAG, "resumeBaiduMobileStatistic");
	}

	public void pauseBaiduMobileStatistic(Context context) {
		Log.d(TAG, "pauseBaiduMobileStatistic");
	}
}
