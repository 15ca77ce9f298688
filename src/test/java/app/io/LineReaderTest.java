/*
 * Tests LineReader over in-memory US-ASCII bytes. Both LF and CRLF end a line, and an empty line
 * reads as "". Text after the last terminator is not returned; reading it raises EOFException. A
 * 9000-character line comes back whole across buffer refills, reading after close throws, and a
 * charset other than US-ASCII is refused when the reader is built.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class LineReaderTest {
    private static LineReader reader(String text) {
        return new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)), FileUtils.usAscii);
    }

    @Test
    public void readsLfAndCrLfLinesAndIgnoresAnUnterminatedTail() throws IOException {
        LineReader r = reader("one\ntwo\r\n\nthree");
        assertEquals("one", r.readLine());
        assertEquals("two", r.readLine());
        // The bare \n after two\r\n gives an empty line, not a skipped one.
        assertEquals("", r.readLine());
        // "three" has no terminator, so the next read ends in EOFException instead of returning
        // it.
        assertThrows(EOFException.class, r::readLine);
    }

    @Test
    public void joinsALineLongerThanTheBufferAcrossReads() throws IOException {
        StringBuilder longLine = new StringBuilder();
        // 9000 letters cycling a to z, long enough to span several buffer fills.
        for (int i = 0; i < 9000; i++) longLine.append((char) ('a' + i % 26));
        LineReader r = reader(longLine + "\r\nnext\n");
        assertEquals(longLine.toString(), r.readLine());
        assertEquals("next", r.readLine());
        r.close();
        // Once closed, any further read throws IOException.
        assertThrows(IOException.class, r::readLine);
    }

    @Test
    public void acceptsOnlyUsAscii() {
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8));
    }
}
