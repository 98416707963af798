// Stand-in for Okio's Buffer internals under the name io/buffer uses: a chain of segments (Okio keeps
// these fields to itself).
package io.buffer;

public final class Buffer {
    public Segment head;
    public long size;
}
