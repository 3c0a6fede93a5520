package archiveio;

import java.io.FilterInputStream;
import java.io.InputStream;

/** Stand-in: zip4j's ZipInputStream under the name the app's build gave it; reads through net.lingala.zip4j. */
public class ArchiveStream extends FilterInputStream {
    public ArchiveStream(InputStream in) {
        super(in);
    }
}
