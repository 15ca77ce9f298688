/*
 * Reads an InputStream to its end into one byte array. readStream fills a queue of growing
 * buffers, then takeBytes joins the first totalLen queued bytes in order, returning the first
 * buffer as is when it holds exactly that many. Input longer than MAX_ARRAY_LEN ends in
 * OutOfMemoryError.
 */
package io.bytes;

import com.google.common.primitives.Ints;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.Queue;

public final class ByteStreamUtil {
    /**
     * Cap on the total bytes readStream collects; each new buffer is cut so the running total
     * never passes it.
     */
    private static final int MAX_ARRAY_LEN = 2147483639;

    private static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {
        /** Discards the specified byte array. */
        @Override
        public void write(byte[] b) {
            Objects.requireNonNull(b);
        }

        /** Discards the specified byte array. */
        @Override
        public void write(byte[] b, int off, int len) {
            Objects.requireNonNull(b);
            Preconditions.checkPositionIndexes(off, off + len, b.length);
        }

        /** Does nothing */
        @Override
        public void write(int b) {}

        @Override
        public String toString() {
            return "ByteStreams.nullOutputStream()";
        }
    };

    /**
     * Removes buffers from bufs, which must hold at least totalLen bytes in order or remove
     * throws; bytes past totalLen in the last buffer are dropped.
     */
    public static byte[] takeBytes(Queue<byte[]> bufs, int totalLen) {
        if (bufs.isEmpty()) {
            return new byte[0];
        }

        byte[] head = bufs.remove();
        if (head.length == totalLen) {
            return head;
        }

        // copyOf pads or truncates head to totalLen; if head is longer, remaining goes negative
        // and the loop is skipped.
        byte[] result = Arrays.copyOf(head, totalLen);
        int totalWritten = head.length;
        int remaining = totalLen - totalWritten;

        while (remaining > 0) {
            byte[] buf = bufs.remove();
            int bytesToWrite = Math.min(remaining, buf.length);
            System.arraycopy(buf, 0, result, totalWritten, bytesToWrite);
            totalWritten += bytesToWrite;
            remaining -= bytesToWrite;
        }

        return result;
    }

    public static byte[] readStream(InputStream in) throws IOException {
        Objects.requireNonNull(in);
        // highestOneBit(0) is 0, so this gives max(128, 0) = 128, then min(8192, 128) = 128.
        int initialBufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        Queue<byte[]> bufs = new ArrayDeque<>(20);

        int totalLen = 0;
        int bufSize = initialBufferSize;
        while (totalLen < MAX_ARRAY_LEN) {
            // Buffer sizes run 128, 512, 2048, 8192, then double.
            byte[] buf = new byte[Math.min(bufSize, MAX_ARRAY_LEN - totalLen)];
            bufs.add(buf);
            int off = 0;
            while (off < buf.length) {
                int r = in.read(buf, off, buf.length - off);
                // End of stream, even on the first read, returns just the totalLen bytes read.
                if (r == -1) {
                    return takeBytes(bufs, totalLen);
                }
                off += r;
                totalLen += r;
            }
            // Grow the next buffer, clamped to the int range.
            bufSize = Ints.saturatedCast((long) bufSize * (bufSize < 4096 ? 4 : 2));
        }

        // The cap was hit exactly; one probe byte decides between returning and failing.
        if (in.read() == -1) {
            return takeBytes(bufs, MAX_ARRAY_LEN);
        } else {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
    }
}
