/*
 * Reads the asset iap.xml of Global's context fully into memory and decodes it as UTF-8.
 */
package sms.purchasesdk.cartoon.config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import sms.purchasesdk.cartoon.util.Global;

public class ConfigStore {
	private static final String FILE = "iap.xml";

	/** Reads the billing config from the assets; null when absent. */
	public static String load() {
		// Any IOException, whether a missing asset or a failed read, yields null; the finally
		// block closes the stream whether the read ends or fails.
		try {
			InputStream in = Global.getContext().getAssets().open(FILE);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// All bytes are gathered before decoding, so a multi-byte character split across
				// two 1024-byte chunks still decodes correctly.
				byte[] buf = new byte[1024];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
