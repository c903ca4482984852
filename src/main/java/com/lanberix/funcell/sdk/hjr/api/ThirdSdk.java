/*
 * Adapts the game's IThirdPlatform calls to the HJRSDKKitPlateformCore SDK. The constructor runs
 * doInit, which registers one callback object and then calls Business.init, so every later call
 * expects hjrSDK to be set. Requests from the game, such as login, pay, user center, logout and
 * exit, are posted to the UI thread and passed to the SDK. Their results come back through the
 * callback and are relayed to PlatformInterface. Login and pay data are stored in fields by one
 * call and read later by the hjrCollections methods, which send statistics records on background
 * threads, and Activity lifecycle events are forwarded to the SDK's LifeCycle.
 */
package com.lanberix.funcell.sdk.hjr.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lanberix.funcell.common.sdk.api.IThirdPlatform;
import com.dravalix.PlatformInterface;
import com.solvimex.sdkkit.framework.mw.entity.DataTypes;
import com.solvimex.sdkkit.framework.mw.entity.ParamsContainer;
import com.solvimex.sdkkit.framework.mw.openapi.HJRSDKKitPlateformCore;
import com.solvimex.sdkkit.framework.mw.openapi.callback.HJRSDKKitPlateformCallBack;

public class ThirdSdk implements IThirdPlatform {

	private static final String TAG = "ThirdSdk";
	/**
	 * Order string from the most recent doPay, empty until the first payment; payCallBack reads
	 * it, so it always reflects the last order that doPay stored.
	 */
	private String billNo = "";
	/**
	 * Set only by a successful loginCallBack and null until then; the login, pay, create-role and
	 * upgrade records send it as usermark.
	 */
	private String loginUserId;
	private String itemName;
  private boolean isLogin = false;
  private boolean isCenterLogout = false;

	private Activity mContext;
  private HJRSDKKitPlateformCore hjrSDK;
  /**
   * Whole-number amount of the last doPay, truncated from the float MONEY value and reused by
   * payCallBack for the pay record.
   */
  private int money;

	/**
	 * Initialisation runs here, so the SDK is set up as soon as the adapter exists and before any
	 * other method can use hjrSDK.
	 */
	public ThirdSdk(Activity activity) {
		mContext = activity;
		doInit();
	}

	@Override
	public void doInit() {
		// Results of init, login, logout, exit, pay and order queries all arrive through this one
		// callback object.
		hjrSDK = HJRSDKKitPlateformCore.initHJRPlateform(new HJRSDKKitPlateformCallBack(){
			@Override  
			public void initCallBack(int retcode, String retmsg){//初始化SDK回调
				Log.i(TAG,"initCallBack-->retStatus#"+retcode+",retMessage#"+retmsg);
		        // Only retcode 1 counts as success; any other code is only logged, and nothing is
		        // retried.
		        switch (retcode) {
		            case 1:{
                    Log.e(TAG, "hjr init success");
                    break;
		            }
		            default: {
		            	Log.e(TAG, "hjr init failed");
		            }
		        }
			}


			@Override
			public void loginCallBack(String loginUserId, String loginUserName, String loginAuthToken, String loginOpenId, int retStatus, String retMessage){//登录SDK回调
			// Only a successful login replaces this field. The collection calls later read it.
			if (retStatus == 1) ThirdSdk.this.loginUserId = loginUserId;
			Log.i(TAG,"loginCallBack-->retStatus#"+retStatus+",retMessage#"+retMessage+",loginUserId#"+ThirdSdk.this.loginUserId +",loginUserName#"+loginUserName+",loginOpenId#"+loginOpenId);
			// On success the token is built and passed on from a new thread; any other status is
			// reported to the game as a cancel with code 0.
			if (retStatus == 1) {
			  Log.e(TAG, "hjr login success");
                //登录成功之后调用
				new Thread(new Runnable() {
	                @Override  
	                public void run() {
	    				SharedPreferences sp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
	    				String mChannelCP = sp.getString("key_channel_cp", "");
	    				String channel_cp = "matrix";
	    				// A stored key_channel_cp that is null, empty or only spaces leaves the
	    				// default "matrix"; otherwise the stored value is used untrimmed.
	    				if (null != mChannelCP && !"".equals(mChannelCP.trim()))
	    					channel_cp = mChannelCP;
	    				// Example: with the default channel, auth token abc and open id 42, the
	    				// token is matrix_abc_42.
	    				String mToken = channel_cp+"_"+loginAuthToken + "_" + loginOpenId;
	    				Log.i(TAG," loginCallBack, loginUserId = "+ ThirdSdk.this.loginUserId +" , loginUserName = "+ loginUserName);
	    				// The user id fills both the second and third arguments and an empty
	    				// string fills the fourth; mToken carries channel, token and open id
	    				// together.
	    				PlatformInterface.LoginSuccess(loginAuthToken, ThirdSdk.this.loginUserId, ThirdSdk.this.loginUserId, "", mToken);
	                }
	            }).start();
          } else {
					Log.e(TAG, "hjr login failed");
          PlatformInterface.LoginCancelNormal(0);
			  }
			}
			@Override
			public void logoutCallBack(int retStatus, String retMessage){//注销SDK回调
			    Log.i(TAG, "logoutCallBack-->retStatus#" + retStatus + ",retMessage#" + retMessage);
			    Log.e(TAG, "hjr logout");
          // Status 1 tells the game that the platform logged out; any other status only shows a
          // long, centered toast on the UI thread asking the player to retry.
          if (retStatus == 1) {
            PlatformInterface.PlatformToGameLogoutNormal();
              } else {
              	mContext.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
									Toast toast = Toast.makeText(mContext, "注销失败，请重试！", Toast.LENGTH_LONG);
          					toast.setGravity(Gravity.CENTER, 0, 0);
          					toast.show();
									}
								});
              }
			}

			@Override
			public void exitGameCallBack(int retStatus, String retMessage){//退出SDK回调
			    Log.i(TAG, "exitGameCallBack-->retStatus#" + retStatus + ",retMessage#" + retMessage);
                // Status 1 kills the app's own process at once, so nothing more in the game runs;
                // any other status leaves the game running.
                if (retStatus ==1) {
			      Log.e(TAG, "hjr exit game ok");
			      //游戏退出
			      android.os.Process.killProcess(android.os.Process.myPid());
      		} else {
						Log.e(TAG, "hjr exit game cancel");
			    }
			}

			@Override
			public void payCallBack(String callKitOrderId, int retStatus, String retMessage){//充值接口SDK回调
			  Log.i(TAG, "payCallBack-->retStatus#" + retStatus + ",retMessage#" + retMessage+",payKitOrderId#"+callKitOrderId);
		  	  // On success the game is asked for the order list of the stored billNo, and the pay
		  	  // record is sent with the stored money and itemName; any other status calls
		  	  // doPayCallback with an empty string.
		  	  switch (retStatus) {
		  	  	case 1:
		  	  		{
		  	  			Log.e(TAG, "hjr pay success");
		  	  			PlatformInterface.getOrderListFromSDK(billNo);
		  	  			//充值成功之后调用
		  	  			hjrCollectionsPay(money, itemName);
		  	  			break;
		  	  		}
		  	  	default: {
		  	  		Log.e(TAG, "hjr pay failed");
		  	  		PlatformInterface.doPayCallback("");
		  	  	}
		  	  }
			}

			@Override
			public void getOrderResultCallBack(String orderid, int retStatus, String retMessage) {
			  Log.i(TAG, "getOrderResultCallBack-->retStatus#" + retStatus + ",retMessage#" + retMessage);
				// Only status 1 is logged; the order id is not used.
				switch (retStatus) {
	  	  	case 1:
	  	  		{
	  	  			Log.e(TAG, "hjr query order");
	  	  			break;
	  	  		}
	  	  }
			}
		});
		//SDK初始化，建议在游戏启动时调用,在调用其它方法之前，务必先调用此方法初始化SDK平台
		hjrSDK.Business.init(mContext);
	}

	/**
	 * 登陆
	 */
	@Override
	public void doLogin() {
		Log.e(TAG, "hjr login called");
		// The SDK login is started on the UI thread, and its result arrives later in
		// loginCallBack.
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				hjrSDK.Business.login(mContext);
			}
		});
	}

	/**
	 * 提交数据
	 */
	@Override
	public void doIntoGameStaticstics() {
		// Both records are sent one after the other on a new thread, so this method returns before
		// they go out; the login record carries loginUserId, which is null if no login has
		// succeeded.
		new Thread(new Runnable() {
            @Override  
            public void run() {
            	Log.i(TAG, "222");
            	hjrCollectionsLogin();
			 		hjrCollectionsServerRoleInfo();
            }
        }).start();
		Log.i(TAG, "111");
	}

	// 	开发者如果有单独统计需求，可在此方法实现
	@Override
	public void doSdkStatistics() {
		
	}

	/**
	 * 用户中心
	 * @param type 不是联运平台不需要用type
	 */
	@Override
	public void doCenter(int type, String data3) {
		// Opens the SDK user center on the UI thread; neither parameter is used.
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				isCenterLogout = true;
				hjrSDK.Business.userCenter();
			}
		});
	}

	// 开发者如果有额外实现需求，可在此方法添加
	@Override
	public void doSdkOther(int type, String data) {
	}

	/**
	 * 支付
	 */
	@Override
	public void doPay(final Bundle bundle) {
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
        // The bundle is read only when this UI-thread task runs, not when doPay is called.
        float f = bundle.getFloat("MONEY");
        String order = bundle.getString("ORDER_STRING");
        String itemID = bundle.getString("PAY_ITEM_STRING");
        String callbackUrl = bundle.getString("PAY_CALLBACK_URL");
        itemName = bundle.getString("PAY_ITEM_NAME");
        int itemNum = bundle.getInt("PAY_ITEM_NUM");
        String uid  = bundle.getString("PAY_PLATFORM_UID");
        String username = bundle.getString("USER_NAME");
        // LS_ID is read as a short and turned into text, but the value sent as serviceid is the
        // GS_ID string.
        String serviceID = String.valueOf(bundle.getShort("LS_ID"));
        String zoneID = bundle.getString("GS_ID");
        String roleID = bundle.getString("ROLE_ID");

        // The cast truncates toward zero, so a MONEY of 6.99 becomes 6, which is the amount sent
        // here and later in the pay record.
        money = (int) f;
        billNo = order;
        Log.i(TAG, "moneyAmount = " + f
        + " , itemID = "+itemID
        + " , order = "+order
        + " , itemName = " + itemName
        + " , itemNum = " + itemNum
        + ", money=" + money);

        // PAY_ITEM_STRING must hold a decimal integer; Integer.valueOf throws
        // NumberFormatException for anything else, including null.
        int productid = Integer.valueOf(itemID);

        ParamsContainer container = new ParamsContainer();
        container.putInt("amount", money);//支付金额
        container.putInt("product_num", itemNum);//购买数量
        container.putString("appOrderId", order);//开发者订单ID，务必要保证唯一
        container.putInt("productid", productid);//商品ID
        container.putString("productName", itemName);//商品名称
        container.putString("serviceid", zoneID);//服务器ID
        container.putString("servicename", PlatformInterface.GetZoneName());//服务器名称
        container.putString("roleId", PlatformInterface.GetRoleID());//角色id
        container.putString("roleName", PlatformInterface.GetRoleName());//角色名称
        container.putString("roleLevel", PlatformInterface.GetLevel() + "");//角色等级
        container.putString("appUserId", uid);//开发者用户id
        container.putString("appUserName", username);//开发者用户昵称
        container.putString("extInfo", order);//扩展信息
        // The outcome arrives in payCallBack, which relies on the billNo, money and itemName
        // values set above.
        hjrSDK.Business.pay(container);
			}
		});

	}

	// 开发者如果有提交数据需求，可在此方法实现
	@Override
	public void doSdkNotifyZone() {
		// Sends the create-role record on a new thread, using the role, zone and server values
		// that PlatformInterface returns at that moment.
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						hjrCollectionsCreateRole();
					}
				}).start();
	}
	
	// 游戏中通知联运平台注销账号
	@Override
	public void GameToPlatformLogout() {
			// The SDK's answer arrives in logoutCallBack, which notifies the game only on status
			// 1.
			mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.e(TAG, "hjr logout call");
				hjrSDK.Business.logout();
			}
		});
	}

	@Override
	public void doAntiAddictionQuery(String type, String data) {
	}

	// 开发者如果有退出询问界面需求，可在此方法实现
	@Override
	public void exitGame() {
		Log.e(TAG, "exitgame call");
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The result of the exit dialog arrives in exitGameCallBack, which ends the
				// process only on status 1.
				hjrSDK.Business.exitGame(mContext);
			}
		});
	}

	// 开发者如果有留存统计需求，可在此方法实现
	@Override
	public void doActivateStaticstics() {
	}

	@Override
	public void startCopyFiles() {		
	}

	@Override
	public String getDownloadUrl(){
		return null;
	}

	@Override
	public int getPlatFormId() {
		// Fixed channel id; getPlatFormName likewise returns a fixed name.
		return 202;
	}

	// 返回渠道名称
		@Override
	public String getPlatFormName() {
		return "linyou";
	}

	// 充值总额
	@Override
	public void TotalUI(String total) {

	}

	// 开发者如果有显示LOGO界面内容可在此方法实现
	@Override
	public void showLogo() {
	}

	@Override
	public void onDestroy() {
	  // The game bridge is destroyed first, and the SDK step is skipped when hjrSDK is null.
	  PlatformInterface.onDestroy();
		//销毁SDK
		if (null != hjrSDK) {
			hjrSDK.LifeCycle.onDestroy();
		}
	}

	@Override
	public void onPause() {
    //暂停SDK，与游戏界面暂停同步
    if (null != hjrSDK) {
      // Like every lifecycle forward here, this is skipped when hjrSDK is null, so an event that
      // arrives without an initialised SDK is ignored.
      hjrSDK.LifeCycle.onPause();
    }
	}

	@Override
	public void onResume() {
	  //恢复SDK
      if (null != hjrSDK) {
        hjrSDK.LifeCycle.onResume();
      }
	}

	@Override
	public void doRegister() {
		
	}

	@Override
	public void doLevelChange() {
		// Sends the level-up record on a new thread, using the current level from
		// PlatformInterface.
		new Thread(new Runnable() {
            @Override  
            public void run() {
				hjrCollectionsUpgrade();
            }
        }).start();
	}

	@Override
	public void doFeedback() {
	}

	@Override
	public void doBBS() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(null != hjrSDK){
			/*
		     * 横竖屏切换时调用该方法
		     */
			hjrSDK.LifeCycle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if(null != hjrSDK){
			/**
			* 系统调用onNewIntent方法通知activity intent change
			*/
			hjrSDK.LifeCycle.onNewIntent(intent);
		}
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(null != hjrSDK){
			/**
		     * 系统保存activity状态时通知SDK
		     */
			hjrSDK.LifeCycle.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
		if(null != hjrSDK){
			hjrSDK.LifeCycle.onStop();
		}
	}
  /**
   * Runs on the background thread started by doIntoGameStaticstics; a null loginUserId is put in
   * as-is when no login has succeeded.
   */
  private void hjrCollectionsLogin() {
      Log.i(TAG, "hjr loginUserId = " + loginUserId);
      ParamsContainer container = new ParamsContainer();
      container.putString("usermark", loginUserId);//开发者用户id
      container.putString("serverno", PlatformInterface.getGsId());//服务器ID
      hjrSDK.Collections.onDatas(DataTypes.DATA_LOGIN, container);
  }
  /**
   * Called from payCallBack with the money and itemName fields; billNo is read directly, so the
   * record reports whichever order doPay stored last.
   */
  private void hjrCollectionsPay(int money, String itemName) {
  	Log.i("PlatformInterface", "hjrCollectionsPay");
        ParamsContainer container = new ParamsContainer();
        container.putInt("amount", money);
        container.putString("serverno",PlatformInterface.getGsId());
        container.putString("usermark", loginUserId);
        container.putString("role_id",  PlatformInterface.GetRoleID());
        container.putString("ordernumber", billNo);            
        container.putString("grade", String.valueOf(PlatformInterface.GetLevel()));
        container.putString("productdesc", itemName);
        container.putString("role_name", PlatformInterface.GetRoleName());
        container.putString("role_server_name", PlatformInterface.GetZoneName());
        hjrSDK.Collections.onDatas(DataTypes.DATA_PAY, container);
    }
    private void hjrCollectionsCreateRole() {
        Log.i("PlatformInterface", "hjrCollectionsCreateRole");
        ParamsContainer container = new ParamsContainer();
        container.putString("usermark", loginUserId);
        container.putString("role_id",  PlatformInterface.GetRoleID());
        container.putString("serverno", PlatformInterface.getGsId());
        container.putString("role_server_name",  PlatformInterface.GetZoneName());
        container.putString("role_name", PlatformInterface.GetRoleName());
        hjrSDK.Collections.onDatas(DataTypes.DATA_CREATE_ROLE, container);
    }
	/**
	 * The level is sent here as text, while hjrCollectionsServerRoleInfo puts it in as an int.
	 */
	private void hjrCollectionsUpgrade() {
        Log.i("PlatformInterface", "hjrCollectionsUpgrade");
        ParamsContainer container = new ParamsContainer();
        container.putString("usermark",loginUserId);
        container.putString("serverno", PlatformInterface.getGsId());
        container.putString("grade",  PlatformInterface.GetLevel() + "");
        container.putString("role_id", PlatformInterface.GetRoleID());
        container.putString("role_name", PlatformInterface.GetRoleName());
        container.putString("role_server_name", PlatformInterface.GetZoneName());
        hjrSDK.Collections.onDatas(DataTypes.DATA_ROLE_UPGRADE, container);
    }
    /**
     * Unlike the other records, this one carries no usermark, and the VIP level is always sent
     * empty.
     */
    private void hjrCollectionsServerRoleInfo() {
        Log.i("PlatformInterface", "hjrCollectionsServerRoleInfo");
        ParamsContainer container = new ParamsContainer();
        container.putString("role_id", PlatformInterface.GetRoleID());//角色id
        container.putInt("role_level", PlatformInterface.GetLevel());//角色等级
        container.putString("role_name", PlatformInterface.GetRoleName());//角色名称
        container.putString("role_party_name", PlatformInterface.GetGameUnionName());
        container.putString("role_vip_level",  "");
        container.putString("serverno",  PlatformInterface.getGsId());
        container.putString("role_server_name", PlatformInterface.GetZoneName());
        hjrSDK.Collections.onDatas(DataTypes.DATA_SERVER_ROLE_INFO, container);
    }
    private void hjrCollectionsButtonClick() {
        Log.i("PlatformInterface", "hjrCollectionsButtonClick");
        ParamsContainer container = new ParamsContainer();
        container.putString("name", "快发大师按钮点击事件测试");
        container.putString("usermark", "123");
        hjrSDK.Collections.onDatas(DataTypes.DATA_BUTTON_CLICK, container);
    }

}
