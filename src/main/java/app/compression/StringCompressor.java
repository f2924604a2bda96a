/*
 * Turns a string into Base64 text of its deflated bytes and back again, with compress and
 * decompress sharing the two Base64 helpers; both the string-to-bytes step and the final decoding
 * use the platform default charset, so a round trip keeps text intact only when both sides share
 * that charset.
 */
package app.compression;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Round trip: compress deflates and then text-encodes with Base64.encodeBase64; decompress
 * reverses this with Base64.decodeBase64 and then inflates.
 */
public abstract class StringCompressor {
    public static String compress(String str) throws IOException {
        byte[] bytes = str.getBytes();
        Deflater deflater = new Deflater();
        deflater.setInput(bytes);
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bytes.length)) {
            // Marks the input as complete; without it deflate keeps waiting for more input and
            // finished never turns true, so the loop would not end.
            deflater.finish();
            byte[] buffer = new byte[32768];
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                byteArrayOutputStream.write(buffer, 0, count);
            }
            return bytesToString(byteArrayOutputStream.toByteArray());
        } finally {
            // Frees the native zlib memory even when writing throws.
            deflater.end();
        }
    }

    static byte[] stringToBytes(String str) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(str.getBytes());
    }

    public static String decompress(String str) throws IOException, DataFormatException {
        byte[] compressed = stringToBytes(str);
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(compressed.length)) {
            byte[] buffer = new byte[32768];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // A zero count while input or a preset dictionary is still needed means truncated
                // or unsupported data; without this check the loop would spin forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("Incomplete compressed data");
                }
                byteArrayOutputStream.write(buffer, 0, count);
            }
            return byteArrayOutputStream.toString();
        } finally {
            inflater.end();
        }
    }

    static String bytesToString(byte[] bytes) {
        // Null maps to an empty string rather than failing.
        if (bytes == null) {
            return "";
        }
        return new String(org.apache.commons.codec.binary.Base64.encodeBase64(bytes));
    }
}
