package tunnel;

import android.os.SystemClock;

import codec.StringDecoder;

import java.util.ArrayList;

public class TrafficMonitor {
    public TrafficStats stats;
    public static TrafficMonitor instance;

    public TrafficMonitor() {
        stats = new TrafficStats();
    }

    public static synchronized TrafficMonitor getInstance() {
        if (instance == null) {
            instance = new TrafficMonitor();
        }
        return instance;
    }

    public class TrafficStats {
        private final long SECOND = 1000;
        private final long HALF_SECOND = 800;

        public long upTotal = 0;
        public long downTotal = 0;
        public long lastShortTick;
        public long lastLongTick;

        public ArrayList<TrafficStats.Sample> shortSamples;
        public ArrayList<TrafficStats.Sample> longSamples;
        int maxSamples = 288;

        public TrafficStats() {
            synchronized (this) {
                upTotal = 0;
                downTotal = 0;

                long currentTime = SystemClock.elapsedRealtime();

                lastShortTick = currentTime / HALF_SECOND * HALF_SECOND;
                shortSamples = createSamples();

                lastLongTick = currentTime / SECOND * SECOND;
                longSamples = createSamples();
            }
        }

        public synchronized void addUpload(long bytes) {
            upTotal += bytes;
            rollSamples();
            shortSamples.get(shortSamples.size() - 1).upload += bytes;
            longSamples.get(longSamples.size() - 1).upload += bytes;
        }

        public synchronized void addDownload(long bytes) {
            downTotal += bytes;
            rollSamples();
            shortSamples.get(shortSamples.size() - 1).download += bytes;
            longSamples.get(longSamples.size() - 1).download += bytes;
        }

        public final void rollSamples() {
            long currentTime = SystemClock.elapsedRealtime();
            long elapsedShort = currentTime - lastShortTick;
            long elapsedLong = currentTime - lastLongTick;

            if (elapsedShort >= HALF_SECOND) {
                appendSamples(elapsedShort, HALF_SECOND, shortSamples);
                lastShortTick = currentTime / HALF_SECOND * HALF_SECOND;
            }

            if (elapsedLong >= SECOND) {
                appendSamples(elapsedLong, SECOND, longSamples);
                lastLongTick = currentTime / SECOND * SECOND;
            }
        }

        public String formatBytes(long bytes, boolean si) {
            int unit = si ? 1000 : 1024;
            if (bytes < unit) return bytes + StringDecoder.decode("3i4=\n", "/mzCvIOxh3c=\n");
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            String pre = StringDecoder.decode(si ? "75Sja6xM\n" : "/XUuovWv\n", si ? "hNnkP/wJHiM=\n" : "tjhp9qXqcr8=\n").charAt(exp - 1) + ("");
            return String.format(StringDecoder.decode("hTW02iiQ5e0=\n", "oBuFvAi1lq8=\n"), bytes / Math.pow(unit, exp), pre);
        }

        public final ArrayList<TrafficStats.Sample> createSamples() {
            ArrayList<TrafficStats.Sample> samples = new ArrayList<>();
            for (int i = 0; i < maxSamples; i++) {
                samples.add(new TrafficStats.Sample());
            }
            return samples;
        }

        public final void appendSamples(long elapsed, long interval, ArrayList<TrafficStats.Sample> samples) {
            for (int i = 0; i < elapsed / interval + 1; i++) {
                samples.add(samples.size(), new TrafficStats.Sample());
                if (samples.size() >= maxSamples) samples.remove(0);
            }
        }

        public class Sample {
            public long download = 0;
            public long upload = 0;
        }
    }
}
