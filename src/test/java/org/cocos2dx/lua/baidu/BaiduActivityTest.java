/*
 * Resumes the launcher activity before each test, calls its static entry points as Lua would, and
 * reads the outcome from the bridge's log, the DKPlatform log and Robolectric's toasts. The system
 * property duoku.uid picks the account that a sign-in answers with.
 */
package org.cocos2dx.lua.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import java.util.List;

import org.cocos2dx.lua.Logs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The calls that the game's Lua scripts make, once the launcher activity started. */
@RunWith(RobolectricTestRunner.class)
public class BaiduActivityTest {

	/** Answers a pay call as the test says, in place of the stand-in. */
	static class PayAnswer extends DKPlatform {
		/**
		 * Field initialisers run before the constructor body, so this captures the platform in
		 * place before the constructor swaps in this one.
		 */
		final DKPlatform stub = instance;
		String answer;

		PayAnswer() {
			instance = this;
		}

		void restore() {
			instance = stub;
		}

		@Override
		public void invokePayCenterActivity(Activity activity, GamePropsInfo propsInfo,
				Object arg1, Object arg2, IDKSDKCallBack callBack) {
			callBack.onResponse(answer);
		}
	}

	private BaiduActivity activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, so each test begins with a resumed activity.
		activity = Robolectric.buildActivity(BaiduActivity.class).setup().get();
	}

	@After
	public void signOut() {
		// System properties outlive a test, so a uid left set would make the next test's sign-in
		// answer with it.
		System.clearProperty("duoku.uid");
	}

	@Test
	public void loginForwardsOnlyToACallbackAndOnlyAUid() {
		// Id 0 with a uid set, then id 5 with no uid: the test expects neither answer to reach the
		// bridge.
		BaiduActivity.setBaiduiLoginCallback(0);
		System.setProperty("duoku.uid", "u1");
		BaiduActivity.baiduiLogin();
		System.clearProperty("duoku.uid");
		BaiduActivity.setBaiduiLoginCallback(5);
		BaiduActivity.baiduiLogin();
		assertEquals(List.of(), Logs.of("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void switchAccountForwardsTheUid() {
		System.setProperty("duoku.uid", "u2");
		BaiduActivity.setBaiduiLoginCallback(4);
		BaiduActivity.swtichlogin();
		// The released function is not called again by a later answer.
		BaiduActivity.swtichlogin();
		// The change-account answer carries u2, so the bridge must see exactly one call for id 4,
		// then that id's release, and nothing from the second switch.
		assertEquals(List.of("callLuaFunctionWithString 4 u2", "releaseLuaFunction 4"),
				Logs.of("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void unpaidPurchaseIsCancelled() {
		BaiduActivity.on_click_baidu("p1", "6", "user1", "Gold");
		// The logged line is GamePropsInfo's toString, so it shows every field the activity set,
		// thirdPay included; the default platform answers this purchase with 3012.
		assertTrue(Logs.of("DKPlatform").contains(
				"invokePayCenterActivity propsId=p1 price=6 title=Gold userdata=user1 thirdPay=qpfangshua"));
		assertEquals("玩家取消支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payAnswersToastOnlyUnlistedCodes() {
		PayAnswer platform = new PayAnswer();
		try {
			platform.answer = "{\"function_status_code\":3010}";
			BaiduActivity.on_click_baidu("p1", "6", "user1", "Gold");
			platform.answer = "not json";
			BaiduActivity.on_click_baidu("p1", "6", "user1", "Gold");
			// Neither 3010 nor text that fails to parse may show a toast; only 4000 gives the
			// fallback text.
			assertEquals(0, ShadowToast.shownToastCount());
			platform.answer = "{\"function_status_code\":4000}";
			BaiduActivity.on_click_baidu("p1", "6", "user1", "Gold");
			assertEquals("未知情况", ShadowToast.getTextOfLatestToast());
		} finally {
			platform.restore();
		}
	}

	@Test
	public void exitFinishesAndKillsTheProcess() {
		BaiduActivity.onExit();
		assertTrue(activity.isFinishing());
		// ShadowProcess records the kill without ending the test's own process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
