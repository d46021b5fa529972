/*
 * Maps the game-facing plugin API onto the TYRSDK. The first login call initialises the SDK, and
 * the listener registered at init turns the SDK's numeric codes into login, pay and logout
 * notifications. A successful SDK login is verified on a background thread with tokenVerify before
 * the user is stored and reported. Role and server fields are shared state: onSubmitGameInfo and
 * pay update them, and pay and role uploads read them, with placeholder defaults until the game
 * supplies values.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import java.util.Hashtable;

import org.json.JSONObject;

public class ManBaSDKPlugin extends AbsSDKPlugin {
    
	/**
	 * Written only by the init success callback, so once it is true every later login call goes
	 * straight to TYRSDK.
	 */
	private boolean isInited;
    /**
     * These defaults go into orders and role uploads until onSubmitGameInfo or pay overwrites
     * them.
     */
    private String serverId = "1";
    private String roleLevel = "1";
    private String roleId = "1";
    private String roleName = "角色1";
    private String serverName = "1";
    
	public ManBaSDKPlugin(Context context) {
		super(context);
		
	}

	@Override
	public void login(Activity activity) {
		// The first call starts initialisation instead, and the success callback calls login
		// itself. A failed init reports a login failure, and the next login call inits again.
		if (isInited) {
			TYRSDK.getInstance().login();
		} else {
			doSDKinit(activity);
		}
	}
	
	/**
	 * Each call creates a new listener, and its callbacks are the only path by which SDK init,
	 * login and pay results reach the game.
	 */
	private void doSDKinit(Activity activity){
		TYRSDK.getInstance().TYRInit(activity, new TYRSDKListener() {
			
			@Override
			public void onSwitchAccount(TYRLoginBean bean) {
				// Switching account restarts the app through restartApp instead of replacing the
				// current user in place.
				restartApp(mContext);
			}
			
			@Override
			public void onInitChange(int code, String msg) {
				// On success, login starts at once, so the game's single login call covers both
				// steps. A code other than 1 or 0 is ignored, and no login result is sent for it.
				switch (code) {
				case 1: // init success
					Log.i("cgxsdk", "初始化成功"+msg);
					isInited = true;
					TYRSDK.getInstance().login();
					break;
				case 0: // init failed
					Log.i("cgxsdk", "初始化失败"+msg);
					notifyLoginFailed("初始化失败"+msg);
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onLoginChange(int code, TYRLoginBean tyrLoginBean) {
				// code 状态参数 ；loginBean 登录成功信息
				Log.i("cgxsdk", "code = "+code+","+tyrLoginBean.toString());
				switch (code) {
					case 2: // login success
						String userid = tyrLoginBean.getsID();
						String token = tyrLoginBean.getToken();
						Log.i("cgxsdk", "登录成功：userid = "+userid);
						// The SDK's success is not reported yet; tokenCheck notifies the game only
						// after the token verification returns.
						tokenCheck(userid,token);
						break;
					case 3: // login failed
						Log.i("cgxsdk", "登录失败");
						notifyLoginFailed("登录失败");
						break;
					default:
						break;
				}
			}
			
			@Override
			public void onPayResult(int code, TYRPayBean tyrPayBean) {
				// arg stays empty when the bean is null. The order id and amount are only logged
				// and are never passed to the game.
				String arg = "";
				if (tyrPayBean != null) {
				    arg = tyrPayBean.getPayID()+","+tyrPayBean.getMoney();//支付订单和金额
				}
				switch (code) {
				case 4: // pay success
					Log.i("cgxsdk", "支付成功"+arg);
					notifyPaySuccess();
					break;
				case 6: // pay cancelled
					Log.i("cgxsdk", "支付取消");
					notifyPayCancel();
					break;
				case 5: // pay failed
					// When there is no bean, a generic message replaces the SDK's own failure
					// text.
					String msg = tyrPayBean != null ? tyrPayBean.getMsg() : "支付失败.";
					Log.i("cgxsdk", "支付失败"+msg);
					notifyPayFailed(msg);
					break;
				case 7: // unknown error
					Log.i("cgxsdk", "未知错误");
					notifyPayFailed("支付失败.");
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onLogout() {
				restartApp(mContext);
			}
		});
	}
	
	/**
	 * tokenVerify returns its response directly, so the work runs on a new thread. Every path,
	 * including exceptions, ends with a login success or failure notification.
	 */
	private void tokenCheck(final String uid, final String token) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String userId = createUSDKUserId(uid);
					Hashtable<String, Object> map = new Hashtable<String, Object>();
					// The verification request carries the SDK's raw uid and token, while userId
					// is the game-side id derived from that uid.
					map.put("release_user_id", uid);
					map.put("release_token", token);
					Activity activity = getCurrentActivity();
					TokenVerifyResponse resp = tokenVerify(activity, userId, map);
					if (resp != null) {
						if (resp.isSuccess()) {
							UserInfo ui = null;
							// The response's unique key is preferred as the user id, and the
							// locally derived userId is used only when that key is empty. The
							// token always comes from the response.
							if(TextUtils.isEmpty(resp.uSdkUniqueKey)){
								ui = new UserInfo(userId, resp.uSdkToken);
							}else{
								ui = new UserInfo(resp.uSdkUniqueKey, resp.uSdkToken);
							}
							setCurrentUser(ui);
							notifyLoginSuccess(ui);
						} else {
							notifyLoginFailed(resp.getRespMsg());
						}
					} else {
						notifyLoginFailed("登录失败...");
					}
				} catch (Exception e) {
					e.printStackTrace();
					notifyLoginFailed("登录失败..");
				}
			}
		}).start();
	}
	
	@Override
	public void onApplicationCreate(Application application) {
		
	}

	@Override
	public void pay(Activity activity, PayParams payParams) {
		String serverPayData = payParams.getServerPayData();
		// Without server pay data, the payment fails at once and TYRSDK is never called.
		if (TextUtils.isEmpty(serverPayData)) {
			notifyPayFailed("支付失败.");
			return;
		}
		try {
			JSONObject json = new JSONObject(serverPayData);
			// Missing keys do not throw: optString gives "", optDouble gives NaN and optInt gives
			// 0. So the catch is reached by malformed JSON or by errors from building or sending
			// the order.
			String cporder_sn = json.optString("cporder_sn", "");
			Double amount = json.optDouble("amount");
			String product_name = json.optString("product_name");
			// A non-empty product name in payParams overrides the one from the server data.
			if (!TextUtils.isEmpty(payParams.getProductName())) {
				product_name = payParams.getProductName();
			}
			Integer buyNum = json.optInt("buynum");
			String product_id = json.optString("product_id");
			String product_des = json.optString("product_des");

			TYRPayGameParams order = new TYRPayGameParams();
			order.setRoleid(roleId);
			order.setCporder_sn(cporder_sn);
			order.setAmount(amount);
			order.setProduct_name(product_name);
			order.setBuyNum(buyNum);// 购买商品数量
			order.setCoinNum("");
			order.setProduct_id(product_id);
			order.setProduct_des(product_des);

			// Role level and name from payParams are saved back into the fields as well, so later
			// orders and role uploads reuse them.
			roleLevel = TextUtils.isEmpty(payParams.getRoleLevel()) ? roleLevel
					: payParams.getRoleLevel();
			order.setRoleLevel(roleLevel);

			roleName = TextUtils.isEmpty(payParams.getRoleName()) ? roleName
					: payParams.getRoleName();
			order.setRolename(roleName);

			// Server id and name come only from an earlier onSubmitGameInfo, or from the "1"
			// defaults.
			order.setServerId(serverId);
			order.setServerName(serverName);
			order.setVip("");

			// The outcome arrives later through onPayResult, not from this call.
			TYRSDK.getInstance().pay(order);

		} catch (Exception e) {
			e.printStackTrace();
			notifyPayFailed("支付失败.");
		}
	}

	@Override
	public void logout(Activity activity) {
		// This clears the SDK's game login and the current user locally, then sends event 23 with
		// no payload and shows a message.
		TYRSDK.getInstance().setGameLogOut(null);
		setCurrentUser(null);
		sendEvent(23, null);
		showMsg("账号已注销，请重新登录.");
	}

	@Override
	public void onSubmitGameInfo(GameInfo gameInfo) {
		try {
            // serverId is taken as given, even when empty, unlike the other fields. Only an
            // exception from the getter keeps the previous value.
            serverId = gameInfo.getServerId();
        } catch (Exception e) {
        }
        try {
        	roleLevel = TextUtils.isEmpty(gameInfo.getRoleLevel())?roleLevel:gameInfo.getRoleLevel();
        } catch (Exception e) {
        }
        
        roleId = TextUtils.isEmpty(gameInfo.getRoleId())?roleId:gameInfo.getRoleId();
        // Fallback chain: the game's name if non-empty, else the current value, else roleId. For
        // example, an empty game name, an empty roleName and roleId "42" give "42". serverName
        // falls back the same way to serverId as a string.
        roleName = TextUtils.isEmpty(gameInfo.getRoldName())?TextUtils.isEmpty(roleName)?roleId:roleName:gameInfo.getRoldName();
        serverName = TextUtils.isEmpty(gameInfo.getServerName())?TextUtils.isEmpty(serverName)?""+serverId:serverName:gameInfo.getServerName();
        
        Log.i("cgxsdk","提交角色信息：serverId = "+serverId+",roleId = "+roleId+",roleName="+roleName+",serverName="+serverName+",roleLevel="+roleLevel);
    	TYRUploadInfo tyrUploadInfo = new TYRUploadInfo();
    	tyrUploadInfo.setRoleid(roleId);
    	tyrUploadInfo.setRolename(roleName);
    	tyrUploadInfo.setRolelevel(roleLevel);
    	tyrUploadInfo.setZoneid(serverId);
    	tyrUploadInfo.setZonename(serverName);
    	tyrUploadInfo.setBalance("");
    	tyrUploadInfo.setVip("");
    	tyrUploadInfo.setPartyname("无帮派");
    	tyrUploadInfo.setAttach("原始数据");
    	// Every submission is uploaded with type CREATE_ROLE, whatever game event triggered it.
    	tyrUploadInfo.setType(UserUploadType.CREATE_ROLE);
    	TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
	}
	
	@Override
	public void exit(final Activity activity, GameInfo gameInfo,
			final IExitGameListener listener) {
		// Exit happens entirely inside the SDK's logout callback. It finishes the activities, then
		// tells the listener, then kills the process, so the listener runs before the process
		// ends. If LoginOut is never called back, the game neither exits nor receives onSdkExit.
		TYFactory.getTYApi().LogOut(activity, new UserLoginOutFinishCallBack() {
				
				@Override
				public Activity LoginOut() {
					finishAllActivitys();
					if(listener != null){
						listener.onSdkExit();
					}
					killProcess();
					return activity;
				}
			});
			
	}
	
	@Override
	public void onResume(Activity activity) {
		// Each lifecycle override here calls TYRSDK first and the base class second.
		TYRSDK.getInstance().onResume(activity);
		super.onResume(activity);
	}
	@Override
	public void onPause(Activity activity) {
		TYRSDK.getInstance().onPause(activity);
		super.onPause(activity);
	}
	@Override
	public void onStop(Activity activity) {
		TYRSDK.getInstance().onStop(activity);
		super.onStop(activity);
	}
	@Override
	public void onStart(Activity activity) {
		TYRSDK.getInstance().onStart(activity);
		super.onStart(activity);
	}
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// TYRSDK takes the activity as its last argument, while the base class takes it first.
		TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, activity);
		super.onActivityResult(activity, requestCode, resultCode, data);
	}
	@Override
	public void onNewIntent(Activity activity, Intent newIntent) {
		TYRSDK.getInstance().onNewIntent(newIntent, activity);
		super.onNewIntent(activity, newIntent);
	}
	
	@Override
	public void onDestroy(Activity activity) {
		TYRSDK.getInstance().onDestroy(activity);
		super.onDestroy(activity);
	}
	
	@Override
	public void onRestart(Activity activity) {
		TYRSDK.getInstance().onRestart(activity);
		super.onRestart(activity);
	}
	
}
