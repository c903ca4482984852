/*
 * Debug helpers that stay silent while DEBUG is false: Out logs a warning under a fixed tag, and
 * forOut prints each bundle key and value to standard output.
 */
package com.solvimex.sdkkit.loader.utils;

import android.os.Bundle;
import android.util.Log;

public class SysPrint {

	public static boolean DEBUG = true;
	
	private static String TAG = "GWSDKKitCore";
		public static void Out(String msg){
		
		if (DEBUG) {
			Log.w(TAG, msg);
		}
	}

	public static void forOut(Bundle msg) {
		if (DEBUG) {
			for (String key : msg.keySet()) {
				System.out.println("The key " + key + " : "
						+ msg.get(key));
			}
		}

	}
}
