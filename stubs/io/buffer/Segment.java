// Stand-in for Okio's Segment under the name io/buffer uses: data[pos..limit) holds the bytes, next
// links the buffer's circular list, shared marks data that another owner also reads.
package io.buffer;

public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public Segment next;

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }
}
