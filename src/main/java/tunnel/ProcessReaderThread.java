/*
 * Reads a stream line by line on its own thread and hands each line to the listener until the
 * stream ends, a read fails or stopped is set.
 */
package tunnel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProcessReaderThread extends Thread {
    public final InputStream stream;
    public final ReaderListener listener;
    public volatile boolean stopped;

    public interface ReaderListener {
        void onLine(String line);
    }

    public ProcessReaderThread(InputStream stream, ReaderListener listener) {
        this.stream = stream;
        this.listener = listener;
    }

    @Override
    public void run() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        try {
            String line;
            // stopped is checked only between lines, so a thread blocked in readLine keeps waiting
            // until a line or the end of the stream arrives.
            while (!stopped && (line = reader.readLine()) != null) {
                listener.onLine(line);
            }
        } catch (IOException ignored) {
        }
    }
}
