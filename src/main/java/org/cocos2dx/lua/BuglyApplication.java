/*
 * Sets up the DKPlatform SDK and Bugly crash reporting when the process's Application is created.
 * On a crash, the handler fetches a Lua stack, a C++ stack and extra info through native methods,
 * logs them, and returns them as a string map alongside the crash type and message. A second
 * handler returns a UTF-8 text summary of the crash, stack included, as extra bytes.
 */
package org.cocos2dx.lua;

import android.app.Application;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

public class BuglyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		DKPlatform.getInstance().invokeBDInitApplication(this);

		// The strategy and both callbacks must be fully set before initCrashReport at the end
		// receives them.
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(
				getApplicationContext());
		strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

			@Override
			public Map<String, String> onCrashHandleStart(int crashType,
					String errorType, String errorMessage, String errorStack) {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// Each value is concatenated onto an empty string, so a null argument is stored as
				// the text "null" rather than as a null entry.
				map.put("crashType", "" + crashType);
				map.put("errorType", "" + errorType);
				map.put("errorMessage", "" + errorMessage);
				Log.i("BuglyApplication","------------------begin------------------");
					// These native methods must be registered by the loaded native library, or
					// each call throws UnsatisfiedLinkError inside the crash handler itself.
					String luaStack = getLuaStack();

					String cppStack = getCPPStack();

					String otherInfo = getOtherInfo();

					map.put("getLuaStack", "" + luaStack);
					map.put("getCPPStack", "" + cppStack);
					map.put("getOtherInfo", "" + otherInfo);
					Log.i("BuglyApplication","luaStack:" + luaStack);
					Log.i("BuglyApplication","cppStack:" + cppStack);
					Log.i("BuglyApplication","otherInfo:" + otherInfo);
					Log.i("BuglyApplication","------------------end------------------");

				return map;
			}

			@Override
			public byte[] onCrashHandleStart2GetExtraDatas(int crashType,
					String errorType, String errorMessage, String errorStack) {
				try {
					String extraInfo = "devuser:crashType->" + crashType
							+ " | errorType->" + errorType + " | errorMessage->"
							+ errorMessage + " | errorStack->" + errorStack;
					return extraInfo.getBytes("UTF-8");
				} catch (Exception e) {

				}
				return null;
			}
		});

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false,
				strategy);
	}

	/**
	 * 从C++获取LUA堆栈
	 */
	public static native String getLuaStack();

	/**
	 * 从C++获取C++堆栈
	 */
	public static native String getCPPStack();

	/**
	 * 从C++获取其他信息
	 */
	public static native String getOtherInfo();
}
