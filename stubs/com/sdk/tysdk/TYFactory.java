// Stand-in for the channel SDK's exit API: logs under the tag TYRSDK, confirms at once.
package com.sdk.tysdk;

import android.app.Activity;
import android.util.Log;

import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;

public class TYFactory {
	public static TYFactory getTYApi() {
		return new TYFactory();
	}

	public void LogOut(Activity activity, UserLoginOutFinishCallBack callBack) {
		Log.i("TYRSDK", "LogOut " + activity);
		callBack.LoginOut();
	}
}
