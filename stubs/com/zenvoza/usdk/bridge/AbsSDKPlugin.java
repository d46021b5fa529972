// Stand-in for the USDK host's plug-in base class: keeps the activities, stands in for the login
// server (sign-in: plain) and hands each result to the game by logging it under the tag USDK.
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

public abstract class AbsSDKPlugin {
	private static final String TAG = "USDK";
	protected Context mContext;
	private final List<Activity> activities = new ArrayList<Activity>();

	public AbsSDKPlugin(Context context) {
		mContext = context;
	}

	public abstract void login(Activity activity);
	public abstract void pay(Activity activity, PayParams payParams);
	public abstract void logout(Activity activity);
	public abstract void onSubmitGameInfo(GameInfo gameInfo);
	public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);
	public abstract void onApplicationCreate(Application application);

	public void onStart(Activity activity) { if (!activities.contains(activity)) activities.add(activity); }
	public void onResume(Activity activity) { activities.remove(activity); activities.add(activity); }
	public void onDestroy(Activity activity) { activities.remove(activity); }
	public void onPause(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onRestart(Activity activity) {}
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
	public void onNewIntent(Activity activity, Intent newIntent) {}

	public Activity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	public void finishAllActivitys() {
		for (Activity activity : activities) activity.finish();
		activities.clear();
	}

	public void killProcess() {
		Process.killProcess(Process.myPid());
	}

	public void restartApp(Context context) {
		finishAllActivitys();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		killProcess();
	}

	public void showMsg(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	public void setCurrentUser(UserInfo user) { Log.i(TAG, "setCurrentUser " + user); }
	public void notifyLoginSuccess(UserInfo user) { Log.i(TAG, "notifyLoginSuccess " + user); }
	public void notifyLoginFailed(String msg) { Log.i(TAG, "notifyLoginFailed " + msg); }
	public void notifyPaySuccess() { Log.i(TAG, "notifyPaySuccess"); }
	public void notifyPayCancel() { Log.i(TAG, "notifyPayCancel"); }
	public void notifyPayFailed(String msg) { Log.i(TAG, "notifyPayFailed " + msg); }
	public void sendEvent(int type, Object data) { Log.i(TAG, "sendEvent " + type + " " + data); }

	public String createUSDKUserId(String uid) {
		return "usdk_" + uid;
	}

	public TokenVerifyResponse tokenVerify(Activity activity, String userId, Hashtable<String, Object> params) {
		TokenVerifyResponse resp = new TokenVerifyResponse();
		resp.success = !TextUtils.isEmpty((String) params.get("release_token"));
		resp.uSdkUniqueKey = "";
		if (resp.success) resp.uSdkToken = userId + "." + UUID.randomUUID();
		else resp.respMsg = "release_token is empty";
		return resp;
	}

	public static class TokenVerifyResponse {
		public String uSdkUniqueKey, uSdkToken;
		private boolean success;
		private String respMsg;

		public boolean isSuccess() { return success; }
		public String getRespMsg() { return respMsg; }
	}
}
