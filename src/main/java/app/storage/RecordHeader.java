/*
 * Holds a fixed-size record header of two ints and two longs and stores it as 24 big-endian bytes
 * through DataInputStream and DataOutputStream, in the order revision, flags, createdMillis,
 * lengthBytes. read and write must keep that order. equals and hashCode cover all four fields, so
 * a header read back from a file it wrote equals the original.
 */
package app.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class RecordHeader {

    public final int revision;
    public final int flags;
    public final long createdMillis;
    public final long lengthBytes;

    public RecordHeader(int revision, int flags, long createdMillis, long lengthBytes) {
        this.revision = revision;
        this.flags = flags;
        this.createdMillis = createdMillis;
        this.lengthBytes = lengthBytes;
    }

    public static RecordHeader read(File recordHeaderFile) throws IOException {
        final RecordHeader recordHeader;
        // A file shorter than 24 bytes makes a read throw EOFException; any bytes after the first
        // 24 are ignored.
        try (DataInputStream is = new DataInputStream(new FileInputStream(recordHeaderFile))) {
            recordHeader = new RecordHeader(
                    is.readInt(),
                    is.readInt(),
                    is.readLong(),
                    is.readLong()
            );
        }
        return recordHeader;
    }

    /**
     * Writes this to the file. This overwrites whatever is there.
     */
    public final void write(File recordHeaderFile) throws IOException {
        // The result of delete is ignored; FileOutputStream truncates an existing file anyway, so
        // the file ends up holding exactly these 24 bytes.
        recordHeaderFile.delete();
        try (DataOutputStream os = new DataOutputStream(new FileOutputStream(recordHeaderFile))) {
            os.writeInt(revision);
            os.writeInt(flags);
            os.writeLong(createdMillis);
            os.writeLong(lengthBytes);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean ret;
        if (this == obj) {
            ret = true;
        } else if (obj == null || !(obj instanceof RecordHeader)) {
            ret = false;
        } else {
            RecordHeader other = (RecordHeader) obj;
            ret = flags == other.flags
                    && createdMillis == other.createdMillis
                    && revision == other.revision
                    && lengthBytes == other.lengthBytes;
        }
        return ret;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers always get equal hash
        // codes.
        return Objects.hash(flags, createdMillis, revision, lengthBytes);
    }

}
