// Stand-in for the channel's sign-in and billing SDK (plain): logs under the tag TYRSDK what it
// gets, logs in a new guest each time and answers each payment as unpaid.
package com.tygrm.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.UUID;

public class TYRSDK {
	private static final TYRSDK INSTANCE = new TYRSDK();
	TYRSDKListener listener;
	private int guests;

	public static TYRSDK getInstance() {
		return INSTANCE;
	}

	private static void log(String msg) {
		Log.i("TYRSDK", msg);
	}

	public void onAppAttachBaseContext(Application app, Context base) { log("onAppAttachBaseContext " + app + " " + base); }
	public void onAppCreate(Application app) { log("onAppCreate " + app); }
	public void onAppConfigurationChanged(Application app, Configuration config) { log("onAppConfigurationChanged " + config); }
	public void setGameLogOut(Activity activity) { log("setGameLogOut " + activity); }
	public void reportedRoleInfo(TYRUploadInfo info) { log("reportedRoleInfo " + info); }
	public void onStart(Activity activity) { log("onStart " + activity); }
	public void onResume(Activity activity) { log("onResume " + activity); }
	public void onPause(Activity activity) { log("onPause " + activity); }
	public void onStop(Activity activity) { log("onStop " + activity); }
	public void onRestart(Activity activity) { log("onRestart " + activity); }
	public void onDestroy(Activity activity) { log("onDestroy " + activity); }
	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) { log("onActivityResult " + requestCode + " " + resultCode); }
	public void onNewIntent(Intent intent, Activity activity) { log("onNewIntent " + intent); }

	public void TYRInit(Activity activity, TYRSDKListener listener) {
		log("TYRInit " + activity);
		this.listener = listener;
		listener.onInitChange(1, "ok");
	}

	public void login() {
		log("login");
		listener.onLoginChange(2, new TYRLoginBean("guest" + (++guests), UUID.randomUUID().toString()));
	}

	public void pay(TYRPayGameParams params) {
		log("pay " + params);
		listener.onPayResult(5, new TYRPayBean((String) params.get("cporder_sn"), (Double) params.get("amount"), "not paid"));
	}
}
