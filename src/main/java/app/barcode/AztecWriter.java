/*
 * Encodes text into a ZXing Aztec symbol and scales it into a BitMatrix of the requested size. The
 * hint-taking encode reads charset, error-correction percent and layer count from the hints,
 * falling back to ISO-8859-1, 33 and 0. encodeAztec checks the format and encodes the bytes. It
 * then hands the symbol to renderMatrix, which scales it by a whole number and centers it.
 */
package app.barcode;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

import com.google.zxing.common.BitMatrix;

/**
 * Aztec 2D matrix code creator.
 *
 * Objects of this class allow for the creation of Aztec two-dimensional binary matrix codes
 * after the data to be encoded and the size requirements are provided.
 */
public final class AztecWriter implements Writer {

    // Encodes the text with the given charset and scales the symbol to the requested size.
    private static BitMatrix encodeAztec(String barcode, BarcodeFormat format, int width, int height, Charset encoding, int ecLevel, int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }

        // ecLevel and layers go to ZXing's Encoder as its minimum error-correction percent and
        // user-specified layers, where 0 lets the encoder pick the layer count.
        AztecCode aztec = Encoder.encode(barcode.getBytes(encoding), ecLevel, layers);

        return renderMatrix(aztec, width, height);
    }

    // 렌더링
    private static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
        BitMatrix input = aztec.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The output is never smaller than the symbol, so a request of 0 by 0 yields the bare
        // symbol at scale 1.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        // An integer scale shared by both axes keeps modules square, and the leftover space is
        // split as padding. For example, a 15x15 symbol in 100x80 gives multiple min(6, 5) = 5,
        // leftPadding 12 and topPadding 2.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY)) {
                    // Each set module becomes a multiple-by-multiple block at its scaled position.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Null hints select every default.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        Charset charset = StandardCharsets.ISO_8859_1;
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // An unknown or malformed charset name throws from Charset.forName.
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // A non-numeric value throws NumberFormatException, as does one for AZTEC_LAYERS.
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }
        return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
    }
}
