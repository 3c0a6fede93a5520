/*
 * Holds two static lists of SIZE longs. init replaces both with 60 zeros each and only then sets
 * initialized, so calling init again discards earlier contents.
 */
package tunnel;

import java.util.ArrayList;
import java.util.List;

public class LongBuffers {
    public static final int SIZE = 60;
    public static boolean initialized = false;
    public static List<Long> primary;
    public static List<Long> secondary;

    public static synchronized void init() {
        primary = new ArrayList<>();
        secondary = new ArrayList<>();
        for (int i = 0; i < SIZE; i++) {
            primary.add(0L);
            secondary.add(0L);
        }
        initialized = true;
    }
}
