package archive;

import archiveerror.ArchiveException;
import archiveio.ArchiveStream;

import java.io.File;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

/** Stand-in: zip4j's ZipFile under the name the app's build gave it; hands on to net.lingala.zip4j. */
public class ArchiveFile {
    public final ZipFile zipFile;
    public Header header;

    public static class Header {
        public List<FileHeader> directory;
    }

    public ArchiveFile(File file) {
        zipFile = new ZipFile(file);
    }

    public void readHeader() throws ArchiveException {
        try {
            header = new Header();
            header.directory = zipFile.getFileHeaders();
        } catch (Exception e) {
            throw new ArchiveException(e.getMessage());
        }
    }

    public ArchiveStream openStream(FileHeader entry) throws ArchiveException {
        try {
            return new ArchiveStream(zipFile.getInputStream(entry));
        } catch (Exception e) {
            throw new ArchiveException(e.getMessage());
        }
    }
}
