/*
 * Runs the one-time SDK setup and maps numeric result codes onto OrderCallback calls, dialogs or
 * task messages. initialize loads the stored config, chooses default or parsed settings and checks
 * the network type. parseConfig copies XML tag values into Global and scores which tags appeared.
 * checkAppInfo verifies the app id and key already held in Global, and all shared values pass
 * through static Global state.
 */
package sms.purchasesdk.cartoon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import sms.purchasesdk.cartoon.codec.ConfigDecoder;
import sms.purchasesdk.cartoon.config.ConfigStore;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.Logger;
import sms.purchasesdk.cartoon.util.NetworkUtil;
import sms.purchasesdk.cartoon.util.PackageHelper;
import sms.purchasesdk.cartoon.util.SdkConfig;
import sms.purchasesdk.cartoon.fingerprint.AppFingerprint;
import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.ui.DialogManager;

public class PurchaseInternal {
	private static final String TAG = PurchaseInternal.class.getSimpleName();
	/**
	 * Set only on the success paths of initialize; after that, further calls return 0 at once
	 * without rereading the config or the network.
	 */
	private static boolean initialized = false;

	public static int initialize(Context context) {
		int code = 0;
		if (!initialized) {
			PackageHelper.setPackageName(context.getPackageName());
			Global.setSdkVersion(SdkConfig.getVersion());
			Global.setNetworkAvailable(Boolean.valueOf(NetworkUtil.isAvailable(context)));

			AppFingerprint.init();
			String psConfig = ConfigStore.load();
			if (psConfig == null) {
				Global.setDefaultConfig(Boolean.valueOf(true));
			} else {
				// The decoded text only decides, by being non-blank, whether the config is used;
				// parseConfig receives the raw stored string.
				String disabledMsg = ConfigDecoder.decode(psConfig);
				if (disabledMsg != null && disabledMsg.trim().length() > 0) {
					Global.setDefaultConfig(Boolean.valueOf(false));
					code = parseConfig(psConfig);
				} else {
					Global.setDefaultConfig(Boolean.valueOf(true));
					initialized = true;
					return code;
				}
			}
			int nt = NetworkUtil.getNetworkType();
			// If parseConfig returned 1200 but the network type matches, the method still returns
			// 1200 yet sets initialized, so the next call returns 0. On any other network type the
			// result becomes 1225 and initialized stays false, so a later call repeats the whole
			// setup.
			if ((nt == 100001)
					|| (nt == 100002)
					|| (nt == 100003)) {
				initialized = true;
			} else {
				code = 1225;
			}
		}

		return code;
	}

	private static int parseConfig(String psConfig) {
		XmlPullParser xmlPullParser = null;
		int code = 0;
		try {
			xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();


			int iProgramId = 0;
			String aProgramId;
			String achannel;
			String atel;
			String aChannelcode;
			byte[] xmlBytes = psConfig.getBytes();
			ByteArrayInputStream bis = new ByteArrayInputStream(xmlBytes);
			try {
				xmlPullParser.setInput(bis, "utf-8");

				int eventType = xmlPullParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:

						String tag = xmlPullParser.getName();
						// nextText leaves the parser on the end tag, which the next() at the loop
						// end steps past. A repeated tag overwrites its Global value, so the last
						// one wins.
						if ("ProgramId".equals(tag)) {
							aProgramId = xmlPullParser.nextText();
							Logger.debug(TAG, "aProgramId = " + aProgramId);
							Global.setProgramId(IdentifyApp
									.decryptPapaya(aProgramId));
							Logger.debug(TAG, "aProgramId = "
									+ IdentifyApp.decryptPapaya(aProgramId));
							// Only ProgramId and channel add to the score, 1 and 2 respectively;
							// Tel and Channelcode are stored but not counted.
							iProgramId++;
							break;
						}

						if ("channel".equals(tag)) {
							achannel = xmlPullParser.nextText();
							Logger.debug(TAG, "achannel = " + achannel);
							Global.setChannel(achannel);

							iProgramId += 2;
							break;
						}

						if ("Tel".equals(tag)) {
							atel = xmlPullParser.nextText();
							Logger.debug(TAG, "atel = " + atel);
							Global.setTel(IdentifyApp.decryptPapaya(atel));
							Logger.debug(TAG, "atel = "
									+ IdentifyApp.decryptPapaya(atel));
							break;
						}
						if ("Channelcode".equals(tag)) {
							aChannelcode = xmlPullParser.nextText();
							Logger.debug(TAG, "aChannelcode = " + aChannelcode);
							Global.setChannelCode(IdentifyApp
									.decryptPapaya(aChannelcode));
							Logger.debug(TAG, "aProgramId = "
									+ IdentifyApp
											.decryptPapaya(aChannelcode));
							break;
						}
						break;
					}
					eventType = xmlPullParser.next();
				}
				// Both ProgramId (1) and channel (2) must be present
				if (iProgramId == 3) {
					// A sum of 3 comes from one ProgramId plus one channel, and also from three
					// ProgramId tags; one of each plus a second channel gives 5 and yields 1200.
					code = 0;
				} else {
					code = 1200;
				}
			} catch (IOException e) {
				Logger.error(TAG, "failed to read iap.xml. io excetion ", e);
				// Read and parse failures also return 1200, and any Global values set before the
				// failure remain in place.
				code = 1200;
			}
		} catch (XmlPullParserException e) {
			Logger.error(TAG, "failed to read iap.xml excepiton. ", e);
			code = 1200;
		}
		return code;
	}

	public static void notifyInitResult(Handler taskHandler,
			Handler responseHandler, OrderCallback ot, int code) {
		// 0: init request, 2: order request
		switch (Global.currentRequest) {
		case 0: {
			// For init, a parsed config with the network available reports 1000 whatever code was
			// passed in; otherwise the given code goes to onInitFinish.
			if ((!Global.isDefaultConfig()) && (Global.isNetworkAvailable())) {
				ot.onInitFinish(1000);
			} else {
				ot.onInitFinish(code);
			}
		}
			break;
		case 2: {
			// For an order, either outcome posts message 2 with arg1 0 and the same OrderCallback
			// to the task thread; any other request value does nothing.
			if (code == 1000) {
				Message sMsg = taskHandler
						.obtainMessage();
				sMsg.what = 2;
				sMsg.obj = ot;
				sMsg.arg1 = 0;
				sMsg.sendToTarget();
			} else {
				Message sMsg = taskHandler
						.obtainMessage();
				sMsg.what = 2;
				sMsg.obj = ot;
				sMsg.arg1 = 0;
				sMsg.sendToTarget();
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns 1101 when the id or the key in Global is null or blank, checked in that order.
	 * Otherwise it stores both back as read, refreshes the network flag from the context and
	 * returns 1000.
	 */
	public static int checkAppInfo(Context context) {
		int code = 1101;
		String appid = Global.getAppId();
		String appkey = Global.getAppKey();
		if ((appid == null) || (appid.trim().length() == 0)) {
			Logger.info("PurchaseInternal", "appid is null");
			return code;
		} else if ((appkey == null) || (appkey.trim().length() == 0)) {
			Logger.info("PurchaseInternal", "appkey is null");
			return code;
		} else {
			Global.setAppInfo(appid, appkey);
			Global.setNetworkAvailable(Boolean.valueOf(NetworkUtil
					.isAvailable(context)));
			code = 1000;
		}
		return code;
	}

	public static void sendOrderResult(Handler taskHandler,
			Handler responseHandler, OrderCallback ot, int code) {
		Log.d("PurchaseInternal", "sendOrderResult:" + code);
		Logger.info("PurchaseInternal", "sendOrderResult");

		// Codes 1001 and 1214 both show the dialog as 1001, carrying the current Paycode and
		// TradeID in the extras.
		if (1001 != code
				&& 1214 != code) {
			// 1202 opens a retry dialog fed with PurchaseTaskThread's retry data instead of a
			// result dialog.
			if (code == 1202) {
				DialogManager.getInstance().showRetryDialog(taskHandler,
						responseHandler, ot,
						PurchaseTaskThread.getRetryData());
			} else {
				HashMap extras = null;
				// Any other code gets an empty map when PurchaseTaskThread reports extras, or null
				// otherwise.
				if (PurchaseTaskThread.hasExtras()) {
					extras = new HashMap<String, String>();
				} else {
					extras = null;
				}
				Logger.info("PurchaseInternal", " order fail =" + code);
				ot.showDialog(code, extras);
			}
		} else {
			HashMap extras = new HashMap<String, String>();
			extras.put("Paycode", Global.getPaycode());
			extras.put("TradeID", Global.getTradeId());
			ot.showDialog(1001, extras);
		}
	}
}
