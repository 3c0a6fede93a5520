package archiveerror;

import java.io.IOException;

/** Stand-in: zip4j's ZipException under the name the app's build gave it. */
public class ArchiveException extends IOException {
    public ArchiveException(String message) {
        super(message);
    }
}
