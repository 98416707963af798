/*
 * Closeable byte source; each read call moves up to byteCount bytes into a Buffer sink.
 */
package io.buffer;

import java.io.Closeable;

public interface ReadableSource extends Closeable {
    long read(Buffer sink, long byteCount);
}
