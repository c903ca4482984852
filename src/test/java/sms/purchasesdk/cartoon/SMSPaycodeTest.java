/*
 * Drives the SMS pay SDK through its order flow. An order sends a text message, and the test plays
 * the radio's sent report back through that message's PendingIntent. The SDK then shows a result
 * dialog, and a button click ends in onBillingFinish. The helpers follow that chain: awaitSms
 * finds the new message, deliver reports its result and waits for the dialog, and click presses a
 * button and waits for the listener.
 */
package sms.purchasesdk.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.util.HashMap;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

/** The SDK checks the network only until its first successful init, so that case runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class SMSPaycodeTest {
	private Activity activity;
	private SMSPaycode sdk;

	/** Records onBillingFinish. */
	static class Result implements OnSMSPaycodeListener {
		/**
		 * Both fields are volatile because the listener may run off the test thread. Code is
		 * written after extras, so a waiter that sees code set also sees the extras.
		 */
		volatile HashMap extras;
		volatile Integer code;

		public void onBillingFinish(int c, HashMap e) {
			extras = e;
			code = c;
		}
	}

	interface Cond {
		boolean ok();
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(
				Manifest.permission.SEND_SMS);
		setSim(TelephonyManager.SIM_STATE_READY);
		sdk = SMSPaycode.getInstance();
		sdk.setAppInfo("300000001", "APPKEY0001");
	}

	private void setSim(int state) {
		shadowOf((TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(state);
	}

	/** Idles the main looper until c holds, for at most 5 s. */
	private static void await(Cond c) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (c.ok()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	private static TextSmsParams lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** Waits for an SMS sent after before. */
	private static TextSmsParams awaitSms(final TextSmsParams before)
			throws Exception {
		await(new Cond() {
			public boolean ok() {
				// Messages are compared by reference. A resend with the same text still counts as
				// new, while the message already present before the call does not.
				return lastSms() != null && lastSms() != before;
			}
		});
		return lastSms();
	}

	/** Delivers the sent result of p and returns the dialog it brings. */
	private AlertDialog deliver(TextSmsParams p, int result) throws Exception {
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Sends the message's sent intent with the chosen result code, as the radio would after a
		// send attempt.
		p.getSentIntent().send(activity, result, null);
		await(new Cond() {
			public boolean ok() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// Requiring a showing dialog that differs from the one seen before skips the
				// dialog left by an earlier step.
				return d != null && d != before && d.isShowing();
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog d, int which, final Result r)
			throws Exception {
		d.getButton(which).performClick();
		await(new Cond() {
			public boolean ok() {
				return r.code != null;
			}
		});
	}

	@Test
	public void initLeavesSdkUnlocked() throws Exception {
		sdk.smsInit(activity, new Result());
		final Result r = new Result();
		TextSmsParams before = lastSms();
		// Ordering is retried until a call goes through. The SMS of that accepted order is the one
		// delivered and confirmed with 1001.
		await(new Cond() {
			public boolean ok() {
				try {
					sdk.smsOrder(activity, "PAY001", r);
					return true;
				} catch (Exception e) {
					return false;
				}
			}
		});
		click(deliver(awaitSms(before), Activity.RESULT_OK),
				DialogInterface.BUTTON_POSITIVE, r);
		assertEquals(1001, (int) r.code);
	}

	@Test
	public void orderSendsSmsAndSucceeds() throws Exception {
		Result r = new Result();
		TextSmsParams before = lastSms();
		sdk.smsOrder(activity, "PAY002", r, "user1");
		TextSmsParams p = awaitSms(before);
		assertEquals("10658000", p.getDestinationAddress());
		assertTrue(p.getText().contains("PAY002"));
		AlertDialog d = deliver(p, Activity.RESULT_OK);
		assertEquals(SMSPaycode.getDescription(1001),
				shadowOf(d).getMessage().toString());
		click(d, DialogInterface.BUTTON_POSITIVE, r);
		assertEquals(1001, (int) r.code);
		assertEquals("PAY002", r.extras.get("Paycode"));
		// The trade id given to the listener must appear in the SMS text, which ties the result to
		// the message that was sent.
		assertTrue(p.getText().contains((String) r.extras.get("TradeID")));
	}

	@Test
	public void failedSendRetriesThenCancels() throws Exception {
		Result r = new Result();
		TextSmsParams first = awaitSmsAfterOrder(r);
		// retry resends the same SMS
		deliver(first, SmsManager.RESULT_ERROR_GENERIC_FAILURE).getButton(
				DialogInterface.BUTTON_POSITIVE).performClick();
		TextSmsParams second = awaitSms(first);
		assertEquals(first.getText(), second.getText());
		// A second failure answered with the negative button cancels the order, and the listener
		// gets 1202.
		click(deliver(second, SmsManager.RESULT_ERROR_GENERIC_FAILURE),
				DialogInterface.BUTTON_NEGATIVE, r);
		assertEquals(1202, (int) r.code);
	}

	private TextSmsParams awaitSmsAfterOrder(Result r) throws Exception {
		TextSmsParams before = lastSms();
		sdk.smsOrder(activity, "PAY003", r);
		return awaitSms(before);
	}

	private void expectFail(Context context, String paycode, String userData) {
		try {
			sdk.smsOrder(context, paycode, new Result(), userData);
			fail("no exception");
		} catch (Exception expected) {
		}
	}

	@Test
	public void invalidOrdersThrow() throws Exception {
		// Each of these is rejected by a throw: a blank paycode, a 17-character userData, and a
		// context that is not an Activity.
		expectFail(activity, " ", null);
		expectFail(activity, "PAY004", "12345678901234567");
		expectFail(activity.getApplication(), "PAY004", null);
		Result r = new Result();
		TextSmsParams p = awaitSmsAfterOrder(r);
		// While the accepted order still waits for its sent report, a second order is rejected.
		// Finishing the first order shows the SDK still completes it.
		expectFail(activity, "PAY004", null);
		click(deliver(p, Activity.RESULT_OK), DialogInterface.BUTTON_POSITIVE, r);
		assertEquals(1001, (int) r.code);
	}

	/**
	 * Covers orders refused before any message is sent. The dialog text must be the SDK's
	 * description of the code, and the positive button must report that same code with null
	 * extras.
	 */
	private void expectReason(int code) throws Exception {
		Result r = new Result();
		sdk.smsOrder(activity, "PAY005", r);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(SMSPaycode.getDescription(code), shadowOf(d).getMessage()
				.toString());
		click(d, DialogInterface.BUTTON_POSITIVE, r);
		assertEquals(code, (int) r.code);
		assertEquals(null, r.extras);
	}

	/**
	 * The leading a in the name makes name order run this test before any test that completes an
	 * init.
	 */
	@Test
	public void aNoNetworkShowsReason() throws Exception {
		shadowOf((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		expectReason(1225);
	}

	@Test
	public void noSimShowsReason() throws Exception {
		setSim(TelephonyManager.SIM_STATE_ABSENT);
		expectReason(1208);
	}
}
