/*
 * Drives one full session through ManBaApplication and ManBaSDKPlugin under Robolectric: the
 * application proxy's start-up calls, the activity lifecycle, login, a role report, a payment,
 * logout and exit. It asserts nothing; every log line is printed for reading.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.content.res.Configuration;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The start: plays the USDK host's part, which loads the plug-in and calls it for each job.
@RunWith(RobolectricTestRunner.class)
public class ManBaHostExample {
	@Test
	public void run() throws Exception {
		// Sends the Android log to standard output, so the SDK's and the host's lines appear in
		// call order.
		ShadowLog.stream = System.out;
		ManBaApplication app = new ManBaApplication();
		app.onApplicationPluginCreate("");
		app.onProxyAttachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
		app.onProxyCreate();
		app.onProxyConfigurationChanged(new Configuration());
		ManBaSDKPlugin plugin = new ManBaSDKPlugin(app);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin.onStart(activity);
		plugin.onResume(activity);
		plugin.login(activity);
		// Polls every 20 ms until two lines are logged under USDK, or for at most 5 s. The loop
		// ends silently on timeout, so a slow login only shows in the output.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
				&& ShadowLog.getLogsForTag("USDK").size() < 2;) Thread.sleep(20);
		plugin.onSubmitGameInfo(new GameInfo("7", "S7", "1001", "Hero", "12"));
		// One order of 6.0 for a single item.
		plugin.pay(activity, new PayParams("{\"cporder_sn\":\"A1\",\"amount\":6.0,\"buynum\":1,\"product_name\":\"60 gems\"}", "", "Hero", "13"));
		plugin.logout(activity);
		// Exit runs last because, as the tests expect, it finishes the activity and kills the
		// process.
		plugin.exit(activity, null, new IExitGameListener() {
			public void onSdkExit() {
				System.out.println("game: exit");
			}
		});
	}
}
