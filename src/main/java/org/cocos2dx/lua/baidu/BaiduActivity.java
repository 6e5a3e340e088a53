/*
 * Bridges the DKPlatform SDK to the Lua game. onCreate starts SDK init, and a success response
 * (function_code 5001) builds the shared login listener, starts bdgameInit and sets initState to
 * 1. Most public static methods post their work to the UI thread through the static activity, so
 * they require onCreate to have run first. Lua registers a function id before login, and a login
 * or account-switch result carrying a bd_uid is passed to it once on the GL thread.
 */
package org.cocos2dx.lua.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.tools.LuaFuncCallActivity;
import org.json.JSONObject;

public class BaiduActivity extends LuaFuncCallActivity {

	/**
	 * Set in onCreate and used by every runOnUiThread entry point; a call made before onCreate
	 * throws a NullPointerException.
	 */
	private static Activity activity;
	// 全局context
	private static Context mContext;
	// 初始化标记
	private static int initState = 0;
	// 登录调用标记
	private static int loginCallBackId = 0;
	private static String strResult = "0";
	private static Boolean isfirstReq = false;
	// 登录回调监听
	private static IDKSDKCallBack loginlistener;

	private static String appuserid;
	private static String apporid;
	private static int appprice;
	private static Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		activity = this;

		// Only function_code 5001 proceeds; any other code or unparsable JSON leaves initState at
		// 0, so baiduiLogin stays a no-op.
		IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
			@Override
			public void onResponse(String result) {
				Log.d("GameMainActivity", result);
				try {
					JSONObject jsonRes = new JSONObject(result);
					int code = jsonRes.getInt("function_code");
					if (code == 5001) {
						// 初始化成功
						initLogin();
						initAds();
						// Set after initLogin has assigned loginlistener, so passing the initState
						// check in baiduiLogin implies the listener exists.
						initState = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		DKPlatform.getInstance().init(this, true, DKPlatformSettings.SdkMode.SDK_PAY,
				initcompletelistener);
	}

	/**
	 * The strings go into GamePropsInfo in the order id, price, title, userdata, which differs
	 * from this method's parameter order.
	 */
	public static void on_click_baidu(String mPropsId, String mPrice,
			String mUserdata, String mTitle) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GamePropsInfo mGamePropsInfo = new GamePropsInfo(mPropsId,
						mPrice, mTitle, mUserdata);
				mGamePropsInfo.setThirdPay("qpfangshua");
				DKPlatform.getInstance().invokePayCenterActivity(activity,
						mGamePropsInfo, null, null, new IDKSDKCallBack() {
							@Override
							public void onResponse(String result) {
								Log.d("BaiduActivity", result);
								try {
									JSONObject jsonRes = new JSONObject(result);
									int statusCode = jsonRes
											.getInt("function_status_code");
									// Codes 3010, 3011 and 3013 to 3015 stay silent, 3012 shows a
									// cancel toast, and any other code shows an unknown-status
									// toast.
									switch (statusCode) {
									case 3010:
									case 3011:
									case 3013:
									case 3014:
									case 3015:
										// 这些状态无需提示
										break;
									case 3012:
										// 玩家取消支付
										Toast.makeText(activity, "玩家取消支付",
												Toast.LENGTH_LONG).show();
										break;
									default:
										// 未知情况
										Toast.makeText(activity, "未知情况",
												Toast.LENGTH_LONG).show();
										break;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

			}
		});
	}

	/**
	 * Whatever result string comes back, the activity finishes and the process is killed, so
	 * nothing runs after this callback.
	 */
	public static void onExit() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				DKPlatform.getInstance().bdgameExit(activity,
						new IDKSDKCallBack() {
							@Override
							public void onResponse(String result) {
								activity.finish();
								android.os.Process
										.killProcess(android.os.Process.myPid());
							}
						});
			}
		});
	}

	/***
	 * 初始化登录信息
	 */
	private static void initLogin() {
		// 创建帐号回调监听
		loginlistener = new IDKSDKCallBack() {
			public void onResponse(String result) {
				try {
					JSONObject jsonRes = new JSONObject(result);
					int code = jsonRes.getInt("function_code");
					// bd_uid is read before the code is checked, so a response without it throws
					// and is only printed, whatever its code.
					jsonRes.getString("bd_uid");

					// Codes 7000 and 7007 forward the uid the same way; other codes are ignored.
					switch (code) {
					case 7000: {
						// 获取百度uid返回
						String openuid = jsonRes.getString("bd_uid");
						loginCallBackForCocos2dx(openuid);
						break;
					}
					case 7007: {
						// 获取百度uid返回
						String openuid = jsonRes.getString("bd_uid");
						loginCallBackForCocos2dx(openuid);
						break;
					}
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// 调用百度初始化
		DKPlatform.getInstance().invokeBDInit(activity, loginlistener);
	}

	public static void initBaidu() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Does nothing until init has succeeded; calls made earlier are dropped, not queued.
	 */
	public static void baiduiLogin() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (initState == 1) {
					// 调用百度登录
					DKPlatform.getInstance().invokeBDLogin(activity,
							loginlistener);
				}
			}
		});
	}

	/**
	 * Has no initState check; its result reaches the same listener as login.
	 */
	public static void swtichlogin() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// 调用切换账号
				DKPlatform.getInstance().invokeBDChangeAccount(activity,
						loginlistener);
			}
		});

	}

	/**
	 * Stores the Lua function id the next login result will call; an id of 0 or less disables
	 * forwarding.
	 */
	public static void setBaiduiLoginCallback(int callBackFunId) {
		loginCallBackId = callBackFunId;
	}

	private static void loginCallBackForCocos2dx(final String openuid) {
		// The Lua callback runs on the GL thread. The function is released after it is called
		// once, and its id is cleared.
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Checked on the GL thread: once the first result clears the id, later results are
				// dropped until Lua registers again.
				if (loginCallBackId > 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							loginCallBackId, openuid);
					Cocos2dxLuaJavaBridge
							.releaseLuaFunction(loginCallBackId);
					loginCallBackId = 0;
				}
			}
		});
	}

	/**
	 * The response is logged without being parsed, so a failed bdgameInit goes unnoticed here.
	 */
	private static void initAds() {
		// 百度游戏初始化
		DKPlatform.getInstance().bdgameInit(activity, new IDKSDKCallBack() {
			@Override
			public void onResponse(String result) {
				Log.d("GameMainActivity", "bggameInit success");
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 恢复百度游戏统计
		DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 暂停百度游戏统计
		DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 第三方登录统计
	public static void thirdLoginStatistics(String mPlayerId) {
		// A null id leaves the stored appuserid unchanged.
		if (mPlayerId != null) {
			appuserid = mPlayerId;
		}
	}

	// 第三方注册统计
	public static void thirdRegisterStatistics(String mPlayerId) {
	}

}
