/*
 * Checks under Robolectric that SdkEnvironment.init on a started Activity stores the application
 * context, reads the phone line number, builds image display options and starts the image loader.
 * It also checks that setStatInfo adds the current network type to the given JSON.
 */
package cn.m4399.recharge.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A caller sets up the recharge environment on a started activity. */
@RunWith(RobolectricTestRunner.class)
public class SdkEnvironmentTest {

    @Test
    public void initSetsUpTheRechargeEnvironment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission and the line number are both set before init, which reads the number
        // asserted below.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("13800000000");

        SdkEnvironment env = SdkEnvironment.getInstance();
        env.init(activity);

        // assertSame requires the very application object, not merely an equal one.
        assertSame(activity.getApplication(), SdkEnvironment.getAppContext());
        assertEquals("13800000000", SdkEnvironment.getTelNum());
        DisplayImageOptions options = SdkEnvironment.getDisplayOptions();
        assertNotNull(options.getImageForEmptyUri(activity.getResources()));
        assertNotNull(options.getImageOnFail(activity.getResources()));
        // Both placeholder images must resolve, and decoding must use RGB_565.
        assertEquals(Bitmap.Config.RGB_565, options.getDecodingOptions().inPreferredConfig);
        assertTrue(SdkEnvironment.getImageLoader().isInited());

        env.setStatInfo("{\"a\":1}");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The expected type name comes from the shadowed ConnectivityManager rather than a fixed
        // value, so the check holds for whatever network Robolectric reports.
        String type = cm.getActiveNetworkInfo().getTypeName();
        // The key is appended after the given members: {"a":1} becomes
        // {"a":1,"NETWORK_TYPE":"WIFI"} when the type is WIFI.
        assertEquals("{\"a\":1,\"NETWORK_TYPE\":\"" + type + "\"}", env.getStatInfo());
    }
}
