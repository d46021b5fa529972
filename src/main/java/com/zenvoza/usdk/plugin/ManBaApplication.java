/*
 * Connects a host application's lifecycle to the TYRSDK singleton. Each proxy callback first runs
 * the matching Application superclass step, then forwards the same event to TYRSDK and logs it
 * under the "cgxsdk" tag.
 */
package com.zenvoza.usdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.zenvoza.usdk.bridge.ISDKApplication;
import com.tygrm.sdk.core.TYRSDK;

public class ManBaApplication extends Application implements ISDKApplication {

	@Override
	public void onApplicationPluginCreate(String appPluginString) {
		Log.i("cgxsdk", "onApplicationPluginCreate");
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		// Attaching the base context to this Application first gives it a working Context before
		// both are handed to TYRSDK.
		super.attachBaseContext(base);
		TYRSDK.getInstance().onAppAttachBaseContext(this, base);
		Log.i("cgxsdk", "onProxyAttachBaseContext");
	}

	@Override
	public void onProxyCreate() {
		super.onCreate();
		TYRSDK.getInstance().onAppCreate(this);
		Log.i("cgxsdk", "onProxyCreate");
	}
	
	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TYRSDK.getInstance().onAppConfigurationChanged(this, newConfig);
		Log.i("cgxsdk", "onProxyConfigurationChanged");
		
	}
	@Override
	public void onTerminate() {
		// Termination is only logged here and is not passed on to TYRSDK.
		super.onTerminate();
		Log.i("cgxsdk", "onTerminate");
	}
}
