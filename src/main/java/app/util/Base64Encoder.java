/*
 * Builds the standard Base64 alphabet ('A'-'Z', 'a'-'z', '0'-'9', '+', '/') and a reverse lookup
 * table once at class load, then encodes byte arrays into padded Base64 character arrays. encode
 * reads input three bytes at a time, splits each 24-bit group into four 6-bit indexes into the
 * alphabet, and writes '=' in place of any index that comes only from bytes past the end of the
 * input.
 */
package app.util;

public final class Base64Encoder {
    public static char[] alphabet = new char[64];
    /**
     * Reverse lookup from an ASCII character to its 6-bit value; every slot whose character is not
     * in the alphabet holds -1.
     */
    public static byte[] decodeTable = new byte[128];

    static {
        // index carries across all three loops, so uppercase fills slots 0-25, lowercase 26-51 and
        // digits 52-61, leaving 62 and 63 for '+' and '/'.
        int index = 0;
        int upper = 'A';
        while (upper <= 90) {
            alphabet[index] = (char) upper;
            upper = (char) (upper + 1);
            index++;
        }
        int lower = 'a';
        while (lower <= 122) {
            alphabet[index] = (char) lower;
            lower = (char) (lower + 1);
            index++;
        }
        int digit = 48;
        while (digit <= 57) {
            alphabet[index] = (char) digit;
            digit = (char) (digit + 1);
            index++;
        }
        alphabet[index] = '+';
        alphabet[index + 1] = '/';
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }

    public static char[] encode(byte[] data) {
        int length = data.length;
        // number of output characters before '=' padding
        int unpaddedLength = ((length * 4) + 2) / 3;
        char[] out = new char[(((length + 2) / 3) * 4)];
        int outPos = 0;
        int inPos = 0;
        while (inPos < length) {
            int b0 = data[inPos] & 255;
            inPos++;
            int b1;
            // Missing trailing bytes read as zero so the bit arithmetic still yields four indexes;
            // the padding check below replaces the ones they produce.
            if (inPos < length) {
                b1 = data[inPos] & 255;
                inPos++;
            } else {
                b1 = 0;
            }
            int b2;
            if (inPos < length) {
                b2 = data[inPos] & 255;
                inPos++;
            } else {
                b2 = 0;
            }
            int o0 = b0 >>> 2;
            int o1 = ((b0 & 3) << 4) | (b1 >>> 4);
            int o2 = ((b1 & 15) << 2) | (b2 >>> 6);
            int o3 = b2 & 63;
            out[outPos] = alphabet[o0];
            outPos++;
            out[outPos] = alphabet[o1];
            outPos++;
            // outPos is compared after the first two increments, so only the third and fourth
            // characters of the final group can become '='.
            out[outPos] = outPos < unpaddedLength ? alphabet[o2] : '=';
            outPos++;
            out[outPos] = outPos < unpaddedLength ? alphabet[o3] : '=';
            outPos++;
        }
        return out;
    }
}
