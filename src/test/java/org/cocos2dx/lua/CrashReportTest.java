/*
 * Throws on a new thread after the app started, then expects five lines under the BuglyApplication
 * tag: begin and end markers around null Lua, C++ and other info.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A crash after the app started reaches the crash callback through Bugly. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@BeforeClass
	public static void androidHasADefaultHandler() {
		// A do-nothing default handler exists before any test, so one is already in place when the
		// app starts.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
		});
	}

	@Test
	public void crashReachesTheCallback() throws InterruptedException {
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crash.start();
		// An uncaught-exception handler runs on the dying thread, so join waits for its logging
		// before the logs are read.
		crash.join();
		assertEquals(List.of("------------------begin------------------", "luaStack:null",
				"cppStack:null", "otherInfo:null", "------------------end------------------"),
				Logs.of("BuglyApplication"));
	}
}
