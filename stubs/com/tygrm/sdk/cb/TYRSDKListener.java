// Stand-in for the channel SDK's listener.
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
	void onSwitchAccount(TYRLoginBean bean);
	void onInitChange(int code, String msg);
	void onLoginChange(int code, TYRLoginBean bean);
	void onPayResult(int code, TYRPayBean bean);
	void onLogout();
}
