// Stand-in for the ad SDK's APK signing block reader: finds the APK Signing Block before the
// central directory and splits it into its id-value pairs.
package apk;

import android.util.Pair;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ZipChannelReader {
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ZipChannelReader() {
    }

    /** The signing block's id-value area and the block's offset in the file. */
    public static Pair<ByteBuffer, Long> findSigningBlock(FileChannel channel) throws IOException {
        long size = channel.size();
        // The end of central directory record is 22 bytes plus a comment of at most 65535.
        int tail = (int) Math.min(size, 22 + 0xFFFF);
        ByteBuffer end = read(channel, size - tail, tail);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == 0x06054b50 && (end.getShort(i + 20) & 0xFFFF) == tail - 22 - i) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            throw new IOException("not a zip file");
        }
        long centralDir = end.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (centralDir < 32) {
            throw new IOException("no signing block");
        }
        ByteBuffer footer = read(channel, centralDir - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new IOException("no signing block");
        }
        long blockSize = footer.getLong(0);
        long blockStart = centralDir - blockSize - 8;
        if (blockSize < 24 || blockStart < 0) {
            throw new IOException("bad signing block size");
        }
        // The pairs lie between the leading size field and the trailing size and magic.
        ByteBuffer pairs = read(channel, blockStart + 8, (int) (blockSize - 24));
        return Pair.create(pairs, blockStart);
    }

    /** Each pair: a 64-bit length, a 32-bit id and length - 4 bytes of value. */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer pairs) throws IOException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new IOException("bad id-value pair length " + length);
            }
            int id = pairs.getInt();
            int valueStart = pairs.position();
            ByteBuffer value = pairs.duplicate();
            value.limit(valueStart + (int) length - 4);
            values.put(id, value.slice());
            pairs.position(valueStart + (int) length - 4);
        }
        return values;
    }

    private static ByteBuffer read(FileChannel channel, long position, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        channel.read(buffer, position);
        buffer.flip();
        return buffer;
    }
}
