// Stand-in for Okio's ByteString under the name io/buffer uses (Okio's cannot be subclassed); its
// work is handed on to Okio's. A subclass passes null and overrides every method.
package io.buffer;

public class ByteString {
    private final okio.ByteString bytes;
    /** Cached hash code; 0 means not computed yet. */
    public int hash;

    public ByteString(byte[] data) {
        bytes = data == null ? null : okio.ByteString.of(data);
    }

    public String utf8() {
        return bytes.utf8();
    }

    public byte getByte(int pos) {
        return bytes.getByte(pos);
    }

    public int size() {
        return bytes.size();
    }

    public ByteString toAsciiLowercase() {
        return new ByteString(bytes.toAsciiLowercase().toByteArray());
    }

    /** The bytes as Base64 text. */
    public String asString() {
        return bytes.base64();
    }

    /** True if byteCount bytes of this from offset equal those of other from otherOffset. */
    public boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] other) {
        return bytes.rangeEquals(offset, other, otherOffset, byteCount);
    }

    /** True if the first byteCount bytes of this and other are equal. */
    public boolean startsWith(ByteString other, int byteCount) {
        return size() >= byteCount && other.rangeEquals(0, 0, byteCount, bytes.toByteArray());
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof ByteString && ((ByteString) o).size() == size()
                && ((ByteString) o).rangeEquals(0, 0, size(), bytes.toByteArray());
    }

    @Override
    public int hashCode() {
        return hash != 0 ? hash : (hash = bytes.hashCode());
    }

    @Override
    public String toString() {
        return bytes.toString();
    }
}
