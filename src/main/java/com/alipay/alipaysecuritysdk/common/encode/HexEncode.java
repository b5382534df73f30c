/*
 * Converts bytes to hexadecimal text and back, with all stream work done by one shared Coder
 * instance. The encode methods write two lowercase ASCII hex digits per input byte, while toHex
 * builds an uppercase String through appendHex and never touches the Coder. Decoding reads the
 * text in pairs of digits, skips newline, carriage return, tab and space anywhere in it, and
 * writes one byte per pair. The stream overloads rethrow IOException unchecked through
 * sneakyThrow, while the overloads that return arrays wrap it in RuntimeException.
 */
package com.alipay.alipaysecuritysdk.common.encode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HexEncode {

    /**
     * Single Coder whose digit and decode tables are built once in its constructor and then used
     * by every static method that encodes or decodes through a stream.
     */
    public static final Coder encoder = new Coder();

    /**
     * @param out The output stream.
     * @return the number of bytes produced.
     */
    public static int encode(byte[] data, OutputStream out) {
        // Any IOException from the stream is rethrown as is and undeclared, so callers see the
        // original checked exception rather than a wrapper.
        try {
            return encoder.writeHex(data, 0, data.length, out);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * @param out The output stream.
     * @return the number of bytes produced.
     */
    public static int encode(byte[] data, int off, int length, OutputStream out) {
        try {
            return encoder.writeHex(data, off, length, out);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * @param out The output stream.
     * @return the number of bytes produced.
     */
    public static int decode(String data, OutputStream out) {
        try {
            return encoder.readHexString(data, out);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Decode the Hex encoded String data, whitespace characters will be ignored.
     * 
     * @param data
     *            The String to decode.
     * @return array containing the decoded data.
     */
    public static byte[] decode(String data) {
        // Decoded bytes collect in memory, and ByteArrayOutputStream.write does not throw
        // IOException, so the catch below only satisfies the signature of readHexString.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            encoder.readHexString(data, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding HexEncode string: " + e);
        }

        return bOut.toByteArray();
    }

    public static byte[] decode(byte[] data) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            // Decodes the whole array, treating each byte as one character; it is the byte-array
            // counterpart of readHexString.
            encoder.readHex(data, data.length, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding HexEncode string: " + e);
        }

        return bOut.toByteArray();
    }

    public static byte[] encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    public static void appendHex(StringBuffer sb, byte b) {
        String HEX = "0123456789ABCDEF";
        // Shifting then masking picks the high nibble even for negative bytes: for (byte)0xA5, b
        // >> 4 is -6 and -6 & 0x0f is 10, giving 'A', then b & 0x0f is 5, so "A5" is appended.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static String toHex(byte[] data) {
        // A null array yields an empty String rather than an exception.
        if (data == null) {
            return "";
        }

        // Capacity is exactly two characters per input byte.
        StringBuffer sb = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            appendHex(sb, data[i]);
        }
        return sb.toString();
    }

    public static String toHex(String data) {
        // getBytes uses the platform default charset, so the hex produced for non-ASCII text
        // depends on that setting.
        return toHex(data.getBytes());
    }

    public static byte[] encode(byte[] data, int off, int length) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            encoder.writeHex(data, off, length, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception encoding HexEncode string: " + e);
        }

        return bOut.toByteArray();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Coder {

        public final byte[] hexChars = new byte[] { '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

        /**
         * Indexed by character code 0 to 127; entries not set by initDecodeTable stay zero.
         */
        public final byte[] decodeTable = new byte[128];

        public Coder() {
            initDecodeTable();
        }

        private void initDecodeTable() {
            for (int i = 0; i < hexChars.length; i++) {
                decodeTable[hexChars[i]] = (byte) i;
            }
            // Uppercase letters reuse the lowercase values, so decoding accepts either case.
            decodeTable['A'] = decodeTable['a'];
            decodeTable['B'] = decodeTable['b'];
            decodeTable['C'] = decodeTable['c'];
            decodeTable['D'] = decodeTable['d'];
            decodeTable['E'] = decodeTable['e'];
            decodeTable['F'] = decodeTable['f'];
        }

        public static boolean isWhitespace(char c) {
            return (c == '\n' || c == '\r' || c == '\t' || c == ' ');
        }

        public final int writeHex(byte[] data, int off, int length, OutputStream out)
                throws IOException {
            for (int i = off; i < off + length; ++i) {
                // Masking with 0xff keeps v in 0 to 255, so v >>> 4 stays in 0 to 15; for 0x3C
                // this writes '3' and then 'c'.
                int v = data[i] & 0xff;

                out.write(hexChars[(v >>> 4)]);
                out.write(hexChars[v & 0xf]);
            }

            // The count is computed, not measured: two output bytes for each input byte.
            return length * 2;
        }

        public final int readHex(byte[] data, int limit, OutputStream out)
                throws IOException {
            // ignore whitespace at the end
            while (limit > 0 && isWhitespace((char) data[limit - 1])) {
                --limit;
            }

            int outLen = 0;

            for (int i = 0; i < limit; ++i) {
                while (i < limit && isWhitespace((char) data[i])) {
                    ++i;
                }

                // i++ consumes the high digit, and the loop's own ++i steps past the low digit, so
                // "a 5" gives high 10, skips the space, reads low 5 and writes 0xA5.
                byte high = decodeTable[data[i++]];

                while (i < limit && isWhitespace((char) data[i])) {
                    ++i;
                }

                byte low = decodeTable[data[i]];

                // OutputStream.write keeps only the low eight bits of the int it receives.
                out.write((high << 4) | low);

                ++outLen;
            }

            return outLen;
        }

        public final int readHexString(String data, OutputStream out) throws IOException {
            int limit = data.length();

            // ignore whitespace at the end
            while (limit > 0 && isWhitespace(data.charAt(limit - 1))) {
                --limit;
            }

            int outLen = 0;

            for (int j = 0; j < limit; ++j) {
                while (j < limit && isWhitespace(data.charAt(j))) {
                    ++j;
                }

                // Same pairing and whitespace skipping as readHex, applied to the chars of a
                // String.
                byte high = decodeTable[data.charAt(j++)];

                while (j < limit && isWhitespace(data.charAt(j))) {
                    ++j;
                }

                byte low = decodeTable[data.charAt(j)];

                out.write((high << 4) | low);

                ++outLen;
            }

            return outLen;
        }
    }
}
