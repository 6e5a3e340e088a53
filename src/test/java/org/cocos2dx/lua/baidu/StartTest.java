/*
 * Checks each step of start-up by the DKPlatform log lines it leaves, and proves the activity took
 * the platform's init answer by a sign-in that reaches the Lua bridge.
 */
package org.cocos2dx.lua.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.cocos2dx.lua.BuglyApplication;
import org.cocos2dx.lua.Logs;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start, as Android does it: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void signOut() {
		System.clearProperty("duoku.uid");
	}

	@Test
	public void launcherStartsTheGameAndItsStatistics() {
		Application application = RuntimeEnvironment.getApplication();
		assertTrue(application instanceof BuglyApplication);
		// Equality, not contains: only the application has started, and it must have called
		// invokeBDInitApplication exactly once.
		assertEquals(List.of("invokeBDInitApplication"), Logs.of("DKPlatform"));
		Intent launch = application.getPackageManager()
				.getLaunchIntentForPackage(application.getPackageName());
		// The launcher is looked up through the package manager, so this checks the manifest's
		// launcher entry rather than a fixed class.
		assertEquals(BaiduActivity.class.getName(), launch.getComponent().getClassName());

		ActivityController<BaiduActivity> controller = Robolectric
				.buildActivity(BaiduActivity.class, launch).setup();
		// Contains, because by now the activity's start has added more lines under the same tag.
		assertTrue(Logs.of("DKPlatform").contains("resumeBaiduMobileStatistic"));
		// The init answer reached the activity: a login goes through.
		System.setProperty("duoku.uid", "u1");
		BaiduActivity.setBaiduiLoginCallback(3);
		BaiduActivity.baiduiLogin();
		// The uid u1 from the property reaches callback 3, which is then released, so the sign-in
		// passed the init check.
		assertEquals(List.of("callLuaFunctionWithString 3 u1", "releaseLuaFunction 3"),
				Logs.of("Cocos2dxLuaJavaBridge"));

		controller.pause();
		assertTrue(Logs.of("DKPlatform").contains("pauseBaiduMobileStatistic"));
	}
}
