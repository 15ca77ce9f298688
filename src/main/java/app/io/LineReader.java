package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 *
 * <p>This class is used for buffered reading of lines.  For purposes of this class, a line ends
 * with "\n" or "\r\n".  End of input is reported by throwing {@code EOFException}.  An unterminated
 * line at end of input is ignored.
 *
 * <p>This class is intended for reading input that strictly consists of lines. It always consumes
 * the input in chunks.
 *
 * <p>Note: The reader only accepts the US-ASCII encoding.
 */
public final class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;
    public byte[] buf;

    public int pos;
    public int end;

    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            // Throwing null raises a NullPointerException, so a null charset fails here.
            throw null;
        }
        if (!charset.equals(FileUtils.usAscii)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override public final void close() throws IOException {
        // Clearing buf marks the reader closed, so a second close never closes the stream again.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result. If the input reached the end, this
     * method will throw an {@code EOFException}; an unterminated line at the end is ignored.
     *
     * @return the next line from the input.
     * @throws EOFException if the input is exhausted by reaching the end
     * @throws IOException if the reader is closed or reading the underlying {@code InputStream} fails.
     */
    public final String readLine() throws IOException {
        synchronized (in) {
            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code fill()}
            // throw again if that happens; thus we need to handle end == -1 as well as end == pos.
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end) {
                fill();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A CR directly before the LF is dropped, so "ab\r\n" yields "ab". A lone "\r"
                    // elsewhere stays in the line.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fill throws EOFException or IOException.
                end = -1;
                fill();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // An LF at pos adds nothing new, and any CR already written is removed by
                        // toString.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public final void fill() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        // pos and end change only after a successful read, so an EOFException leaves them as they
        // were.
        pos = 0;
        end = result;
    }
}
