/*
 * An output sink that discards all data and only tallies byte counts in the public count field,
 * which callers read after writing.
 */
package app.errors;

import java.io.OutputStream;

// Counts the bytes written without storing them
public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    @Override
    public final void write(byte[] bytes) {
        this.count += (long) bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        if (offset < 0 || offset > bytes.length || length < 0) {
            throw new IndexOutOfBoundsException();
        }
        int end = length + offset;
        // A negative end means offset plus length overflowed int, for example offset 10 with
        // length Integer.MAX_VALUE.
        if (end > bytes.length || end < 0) {
            throw new IndexOutOfBoundsException();
        } else {
            this.count += (long) length;
        }
    }

    @Override
    public final void write(int value) {
        this.count++;
    }
}
