/*
 * Fires callbacks on the listener the plug-in gave TYRSDK, reading its package-private field from
 * this same package. Code 4 reports a payment as paid.
 */
package com.tygrm.sdk.core;

import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.cb.TYRSDKListener;

// Plays the channel SDK's answers other than its plain ones; the only place a payment is paid.
public class SdkAnswers {
	public static TYRSDKListener listener() {
		return TYRSDK.getInstance().listener;
	}

	public static void paid(TYRPayBean bean) {
		listener().onPayResult(4, bean);
	}
}
