/*
 * Checks ManBaApplication and ManBaSDKPlugin against the stubbed channel SDK and USDK host by
 * reading what each side logs: TYRSDK lines for calls into the SDK, USDK lines for results handed
 * to the game. Every test begins after setUp, which has attached the application proxy, started
 * and resumed one activity and finished a first login, so the USDK log already holds two entries.
 * SdkAnswers fires the callbacks the stub never sends itself, such as failures, a paid order and
 * an account switch.
 */
package com.zenvoza.usdk.plugin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.core.SdkAnswers;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManBaSDKPluginTest {
	/**
	 * Each test method runs on a new instance of this class, so each test gets its own application
	 * proxy and plug-in.
	 */
	private final Context base = RuntimeEnvironment.getApplication().getBaseContext();
	private final ManBaApplication app = new ManBaApplication();
	private ManBaSDKPlugin plugin;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		app.onProxyAttachBaseContext(base);
		plugin = new ManBaSDKPlugin(app);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin.onStart(activity);
		plugin.onResume(activity);
		plugin.login(activity);
		// Login reports back from another thread, so tests would race it without this wait.
		await(2);
	}

	private static String log(String tag) {
		StringBuilder text = new StringBuilder();
		// Every message gets a trailing newline, so endsWith on the result checks the latest
		// entries in order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
		return text.toString();
	}

	// Waits, with a deadline, for the verification thread's results to the host.
	private static String await(int results) throws InterruptedException {
		// On timeout the log is returned anyway; the assertion that follows is what fails.
		for (long end = System.currentTimeMillis() + 5000; ShadowLog.getLogsForTag("USDK").size() < results
				&& System.currentTimeMillis() < end;) Thread.sleep(10);
		return log("USDK");
	}

	/**
	 * The JSON order handed over as server pay data. Its product_name is replaced by the PayParams
	 * product name in the pay test.
	 */
	private static final String ORDER = "{\"cporder_sn\":\"A1\",\"amount\":6.5,\"buynum\":2,\"product_id\":\"p6\","
			+ "\"product_name\":\"gems\",\"product_des\":\"d\"}";

	@Test
	public void applicationProxyHandsTheAppToTheSdk() {
		app.onProxyCreate();
		app.onProxyConfigurationChanged(new Configuration());
		assertSame(base, app.getBaseContext());
		String sdk = log("TYRSDK");
		// Attach must pass both the proxy and the original base context to the SDK.
		assertTrue(sdk.contains("onAppAttachBaseContext " + app + " " + base + "\n"));
		// Create and configuration change must reach the SDK directly one after the other.
		assertTrue(sdk.contains("onAppCreate " + app + "\nonAppConfigurationChanged "));
	}

	@Test
	public void firstLoginInitsThenLaterLoginsGoStraightToTheSdk() throws Exception {
		// Takes the user id that the plug-in logs under the tag cgxsdk.
		String uid = log("cgxsdk").split("userid = ")[1].split("\n")[0];
		assertTrue(log("USDK").contains("notifyLoginSuccess userId=" + plugin.createUSDKUserId(uid) + ","));
		plugin.login(activity);
		// The second login adds two more USDK entries (4 in all). The SDK log must show TYRInit
		// once, followed by two logins.
		await(4);
		assertTrue(log("TYRSDK").endsWith("TYRInit " + activity + "\nlogin\nlogin\n"));
	}

	@Test
	public void loginFailures() throws Exception {
		SdkAnswers.listener().onInitChange(0, "no network");
		// Init code 0 fails login with a fixed prefix followed by the SDK's message.
		assertTrue(log("USDK").endsWith("notifyLoginFailed 初始化失败no network\n"));
		SdkAnswers.listener().onLoginChange(3, new TYRLoginBean("", ""));
		assertTrue(log("USDK").endsWith("notifyLoginFailed 登录失败\n"));
		SdkAnswers.listener().onLoginChange(2, new TYRLoginBean("u1", ""));
		// Code 2 with an empty token is expected to fail verification in the stub's tokenVerify.
		// That result is the fifth USDK entry: 2 from setUp, plus 2 failures, plus 1.
		assertTrue(await(5).endsWith("notifyLoginFailed release_token is empty\n"));
	}

	@Test
	public void payHandsTheOrderToTheSdkAndUnpaidFails() {
		plugin.pay(activity, new PayParams(ORDER, "Gold", "Ann", "13"));
		// Fields not in the order fall back to defaults: roleid, serverId and serverName are 1
		// before any role report, and coinNum and vip stay empty.
		assertTrue(log("TYRSDK").contains("pay {roleid=1, cporder_sn=A1, amount=6.5, product_name=Gold, buyNum=2, coinNum=, "
				+ "product_id=p6, product_des=d, roleLevel=13, rolename=Ann, serverId=1, serverName=1, vip=}"));
		// The stub answers code 5 with the message "not paid", which the plug-in is expected to
		// pass on.
		assertTrue(log("USDK").endsWith("notifyPayFailed not paid\n"));
	}

	@Test
	public void payRules() {
		plugin.pay(activity, new PayParams("", "Gold", "Ann", "13"));
		plugin.pay(activity, new PayParams("not json", "Gold", "Ann", "13"));
		// Empty or non-JSON pay data must fail before anything reaches the SDK.
		assertFalse(log("TYRSDK").contains("pay "));
		assertTrue(log("USDK").endsWith("notifyPayFailed 支付失败.\nnotifyPayFailed 支付失败.\n"));
		plugin.pay(activity, new PayParams("{}", "", "Ann", "13"));
		plugin.pay(activity, new PayParams("{}", "", "", ""));
		// With "{}", missing fields become empty strings, amount becomes NaN and buyNum becomes 0.
		// The second call's empty role name and level fall back to Ann and 13 from the call
		// before.
		assertTrue(log("TYRSDK").endsWith("cporder_sn=, amount=NaN, product_name=, buyNum=0, coinNum=, product_id=, product_des=, "
				+ "roleLevel=13, rolename=Ann, serverId=1, serverName=1, vip=}\n"));
		SdkAnswers.paid(new TYRPayBean("A1", 6.5, "ok"));
		SdkAnswers.listener().onPayResult(6, null);
		SdkAnswers.listener().onPayResult(7, null);
		SdkAnswers.listener().onPayResult(5, null);
		// Codes 4, 6 and 7 must map to success, cancel and failure. Code 5 with a null bean gives
		// the fixed failure message instead of the bean's text.
		assertTrue(log("USDK").endsWith("notifyPaySuccess\nnotifyPayCancel\nnotifyPayFailed 支付失败.\nnotifyPayFailed 支付失败.\n"));
	}

	@Test
	public void roleReportIsARoleCreationAndFallsBackToStoredValues() {
		plugin.onSubmitGameInfo(new GameInfo("7", "S7", "1001", "Hero", "12"));
		// A role report is sent as CREATE_ROLE, with fixed partyname and attach values and empty
		// balance and vip.
		assertTrue(log("TYRSDK").endsWith("reportedRoleInfo {roleid=1001, rolename=Hero, rolelevel=12, zoneid=7, zonename=S7, "
				+ "balance=, vip=, partyname=无帮派, attach=原始数据, type=CREATE_ROLE}\n"));
		plugin.onSubmitGameInfo(new GameInfo("", "", "", "", ""));
		// Empty values keep the stored role id, name, level and zone name, but the zone id is sent
		// empty.
		assertTrue(log("TYRSDK").contains("{roleid=1001, rolename=Hero, rolelevel=12, zoneid=, zonename=S7, "));
		plugin.pay(activity, new PayParams(ORDER, "", "", ""));
		// The empty server id from the report reaches the order as well, while the server name
		// stays S7.
		assertTrue(log("TYRSDK").contains("serverId=, serverName=S7, vip=}"));
	}

	@Test
	public void logoutClearsTheUserBeforeEvent23() {
		plugin.logout(activity);
		assertTrue(log("TYRSDK").endsWith("setGameLogOut null\n"));
		// The user must be cleared before event 23 is sent.
		assertTrue(log("USDK").endsWith("setCurrentUser null\nsendEvent 23 null\n"));
		assertEquals("账号已注销，请重新登录.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitTellsTheListenerAfterFinishingAndBeforeKilling() {
		final StringBuilder seen = new StringBuilder();
		plugin.exit(activity, null, new IExitGameListener() {
			public void onSdkExit() {
				seen.append(activity.isFinishing()).append(ShadowProcess.wasKilled(Process.myPid()));
			}
		});
		// The listener must run after the activity is finishing but before the process is killed.
		assertEquals("truefalse", seen.toString());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lifecycleHooksReachTheSdk() {
		Intent intent = new Intent("x");
		plugin.onPause(activity);
		plugin.onStop(activity);
		plugin.onRestart(activity);
		plugin.onActivityResult(activity, 1, 2, intent);
		plugin.onNewIntent(activity, intent);
		plugin.onDestroy(activity);
		String a = " " + activity + "\n", sdk = log("TYRSDK");
		assertTrue(sdk.contains("onStart" + a + "onResume" + a));
		// onActivityResult logs only its two codes, and onNewIntent logs only the intent.
		assertTrue(sdk.endsWith("onPause" + a + "onStop" + a + "onRestart" + a + "onActivityResult 1 2\nonNewIntent " + intent
				+ "\nonDestroy" + a));
		// Null only if onDestroy reached the base class, which drops the activity.
		assertNull(plugin.getCurrentActivity());
	}

	@Test
	public void accountSwitchAndSdkLogoutRestartTheApp() {
		SdkAnswers.listener().onSwitchAccount(null);
		assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
		// Clears the first kill so the second assertion proves that the SDK logout alone kills the
		// process.
		ShadowProcess.clearKilledProcesses();
		SdkAnswers.listener().onLogout();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
