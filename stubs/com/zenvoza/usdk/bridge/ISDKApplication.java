// Stand-in for the USDK host's plug-in application interface.
package com.zenvoza.usdk.bridge;

import android.content.Context;
import android.content.res.Configuration;

public interface ISDKApplication {
	void onApplicationPluginCreate(String appPluginString);
	void onProxyAttachBaseContext(Context base);
	void onProxyCreate();
	void onProxyConfigurationChanged(Configuration newConfig);
}
