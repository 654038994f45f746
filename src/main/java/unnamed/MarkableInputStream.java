/*
 * Buffers bytes read after mark so reset can replay them. Replay stops working once more than
 * min(readLimit, buffer size) bytes have been read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class MarkableInputStream extends InputStream {

    InputStream in;
    public byte[] buffer;
    public int markLimit;
    boolean marked;
    int count, pos;

    public MarkableInputStream(InputStream in, int size) {
        this.in = in;
        buffer = new byte[size];
    }

    @Override
    public synchronized int read() throws IOException {
        // Bytes buffered after a reset are served first, before the wrapped stream is read.
        if (pos < count) {
            return buffer[pos++] & 0xff;
        }
        int b = in.read();
        if (b >= 0 && marked) {
            // With a buffer of 4 and mark(8), the fifth byte finds count 4 not below 4, so marking
            // ends and a later reset throws.
            marked = count < Math.min(markLimit, buffer.length);
            if (marked) {
                buffer[count++] = (byte) b;
                pos = count;
            }
        }
        return b;
    }

    @Override
    public synchronized void mark(int readLimit) {
        // Compacts unread buffered bytes to the front so they stay replayable from the new mark.
        System.arraycopy(buffer, pos, buffer, 0, count - pos);
        count -= pos;
        pos = 0;
        markLimit = readLimit;
        marked = true;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (!marked) {
            throw new IOException();
        }
        // Rewinds to the mark, which is always buffer index 0.
        pos = 0;
    }

    @Override
    public boolean markSupported() {
        return true;
    }
}
