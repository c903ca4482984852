package sms.purchasesdk.cartoon.codec;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConfigDecoder {

	/** Returns the config text when its root element is <iap>, else null. */
	public static String decode(String config) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(new StringReader(config));
			while (parser.next() != XmlPullParser.START_TAG) {
			}
			return "iap".equals(parser.getName()) ? config : null;
		} catch (Exception e) {
			return null;
		}
	}
}
