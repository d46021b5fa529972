// Stand-in for the channel SDK's exit callback.
package com.sdk.tysdk.interfaces;

import android.app.Activity;

public interface UserLoginOutFinishCallBack {
	Activity LoginOut();
}
