/*
 * Installs a DKPlatform whose init answers 5002, starts the activity, then asks for a sign-in and
 * expects it never to reach the platform.
 */
package org.cocos2dx.lua.baidu;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An init answer other than 5001 leaves login dropped. */
@RunWith(RobolectricTestRunner.class)
public class InitRuleTest {

	/** Answers init with a failure, in place of the stand-in, and notes a login. */
	static class InitFails extends DKPlatform {
		boolean login;

		InitFails() {
			instance = this;
		}

		@Override
		public void init(Context context, boolean flag, DKPlatformSettings.SdkMode mode,
				IDKSDKCallBack callBack) {
			// The default platform answers 5001 here; this code is the only difference the test
			// makes.
			callBack.onResponse("{\"function_code\":5002}");
		}

		@Override
		public void invokeBDLogin(Activity activity, IDKSDKCallBack callBack) {
			login = true;
		}
	}

	@Test
	public void failedInitDropsLogin() {
		// The constructor replaces the static instance, so it must run before the activity is
		// built for the activity's init to reach this override.
		InitFails platform = new InitFails();
		Robolectric.buildActivity(BaiduActivity.class).setup();
		BaiduActivity.baiduiLogin();
		assertFalse(platform.login);
	}
}
