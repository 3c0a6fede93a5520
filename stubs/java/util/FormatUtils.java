package util;

import net.lingala.zip4j.util.Zip4jUtil;

/** Stand-in: zip4j's Zip4jUtil under the name the app's build gave it; hands on to net.lingala.zip4j. */
public class FormatUtils {
    public static boolean isNotEmpty(String str) {
        return Zip4jUtil.isStringNotNullAndNotEmpty(str);
    }
}
