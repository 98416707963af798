/*
 * Byte string that reads the data arrays of a Buffer's segments in place instead of copying them.
 * The constructor walks the buffer's segments until byteCount bytes are covered, records each data
 * array and marks each segment shared. Single-byte and range reads find their segment by a binary
 * search of the segments' end offsets. Text, lowercase and toString results first copy everything
 * into a flat ByteString through toByteArray.
 */
package io.buffer;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
  public final transient byte[][] segments;

  /**
   * The first segments.length entries are cumulative end offsets; the next as many are each
   * segment's start pos in its array. Two segments of 3 and 5 bytes starting at pos 2 and 0 give
   * {3, 8, 2, 0}.
   */
  public final transient int[] directory;

  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    // Checks byteCount against the buffer's size before walking it.
    BufferUtil.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    // The first pass only counts segments, so both arrays can be sized exactly.
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment in buffer!
      }
      offset += (s.limit - s.pos);
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    directory = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += (s.limit - s.pos);
      // Despite sharing more bytes, only report having up to byteCount.
      // Truncates the last segment accordingly.
      directory[segmentCount] = Math.min(offset, byteCount);
      directory[segmentCount + segments.length] = s.pos;
      s.shared = true;
      segmentCount++;
    }
  }

  @Override
  public final String utf8() {
    return new ByteString(toByteArray()).utf8();
  }

  @Override
  public final byte getByte(int pos) {
    // pos must lie in 0 to size - 1.
    BufferUtil.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    final int segment = segmentIndex(pos);
    final int segmentOffset = (segment == 0) ? 0 : directory[segment - 1];
    final int segmentPos = directory[segments.length + segment];
    // With {3, 8, 2, 0}, pos 4 is in segment 1, which starts at offset 3 and pos 0, so this reads
    // segments[1][1].
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override
  public final int size() {
    return directory[segments.length - 1];
  }

  @Override
  public final ByteString toAsciiLowercase() {
    return new ByteString(toByteArray()).toAsciiLowercase();
  }

  @Override
  public final String asString() {
    return new ByteString(toByteArray()).asString();
  }

  public final byte[] toByteArray() {
    final byte[] result = new byte[directory[segments.length - 1]];
    int previousOffset = 0;
    for (int s = 0, count = segments.length; s < count; s++) {
      final int pos = directory[s + segments.length];
      final int nextOffset = directory[s];
      System.arraycopy(segments[s], pos, result, previousOffset, nextOffset - previousOffset);
      previousOffset = nextOffset;
    }
    return result;
  }

  @Override
  public final boolean rangeEquals(int offset, int otherOffset, int byteCount,
                             byte[] bytes) {
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > bytes.length - byteCount) {
      return false;
    }
    for (int segment = segmentIndex(offset);
        byteCount > 0;
        segment++) {
      final int segmentOffset = (segment == 0) ? 0 : directory[segment - 1];
      final int segmentPos = directory[segment + segments.length];
      // Equals directory[segment] minus offset: the bytes left in this segment, capped at
      // byteCount.
      int size = Math.min(byteCount, directory[segment] - segmentOffset + segmentOffset - offset);
      int segmentOffsetPos = offset - segmentOffset + segmentPos;
      byte[] segmentData = segments[segment];
      for (int i = 0; i < size; i++) {
        if (segmentData[i + segmentOffsetPos] != bytes[i + otherOffset]) return false;
      }
      offset += size;
      otherOffset += size;
      byteCount -= size;
    }
    return true;
  }

  public final int segmentIndex(int pos) {
    // Searching for pos + 1 finds the first end offset above pos. With ends {3, 8}, pos 2 finds 3
    // at index 0, and pos 3 misses 4 and gives insertion point 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  @Override
  public final boolean startsWith(ByteString other, int offset) {
    if (size() - offset < 0) return false;
    int thisOffset = 0;
    int otherOffset = 0;
    // Here offset is the number of leading bytes to compare; each segment's slice is checked
    // through other.rangeEquals.
    for (int segment = segmentIndex(0);
        offset > 0;
        segment++) {
      final int segmentOffset = (segment == 0) ? 0 : directory[segment - 1];
      final int segmentPos = directory[segment + segments.length];
      int size = Math.min(offset, directory[segment] - segmentOffset + segmentOffset - thisOffset);
      if (!other.rangeEquals(otherOffset, thisOffset - segmentOffset + segmentPos, size, segments[segment])) {
        return false;
      }
      thisOffset += size;
      otherOffset += size;
      offset -= size;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 0 means the hash has not been computed yet.
    int result = hash;
    if (result != 0) return result;

    result = 1;
    int start = 0;
    for (int s = 0, end = segments.length; s < end; s++) {
      byte[] segment = segments[s];
      int pos = directory[segments.length + s];
      int limit = directory[s];
      // len is the slice length plus pos, so i covers exactly this segment's bytes. The hash folds
      // every byte in order as 31 * result + byte, starting from 1.
      for (int i = pos, len = limit - start + pos; i < len; i++) {
        result = 31 * result + segment[i];
      }
      start = limit;
    }
    return hash = result;
  }

  @Override
  public final boolean equals(Object o) {
    // Equal when the sizes match and all size bytes compare equal through startsWith.
    return o == this || o instanceof ByteString && ((ByteString)o).size() == size() && startsWith((ByteString)o, size());
  }

  @Override
  public final String toString() {
    return new ByteString(toByteArray()).toString();
  }
}
