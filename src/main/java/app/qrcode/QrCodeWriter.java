package app.qrcode;

import al0.f_2;

import java.util.Map;

import ok0.c_2;
import ok0.g_2;
import ok0.h_2;

import rk0.b_2;

public final class QrCodeWriter implements g_2 {
    /**
     * Encode the contents as a QR code.
     *
     * @param contents The contents to encode in the barcode
     * @param format The barcode format to generate
     * @param width The preferred width in pixels
     * @param height The preferred height in pixels
     * @param hints Optional error correction level and margin overrides
     *
     * @return {@link b_2} representing a matrix of on/off pixels
     */
    @Override
    public b_2 a(String contents, ok0.a_2 format, int width, int height, Map hints) throws h_2 {
        // Empty contents are rejected before any encoding work is done. A null contents fails here
        // with a NullPointerException instead.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != ok0.a_2.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        // A width or height of zero passes this check. renderResult then widens the output to at
        // least the barcode plus its quiet zone.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width +
                        'x' + height);
        }

        // Default values
        zk0.a_2 errorCorrectionLevel = zk0.a_2.L;
        // The quiet zone is counted in barcode modules, not pixels, and is applied on every side.
        int quietZone = 4;

        // User specified overrides
        if (hints != null) {
            if (hints.containsKey(c_2.ERROR_CORRECTION)) {
                // The hint's toString() must exactly match a constant name of zk0.a_2, or valueOf
                // throws IllegalArgumentException.
                errorCorrectionLevel = zk0.a_2.valueOf(hints.get(c_2.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(c_2.MARGIN)) {
                // The margin hint must parse as a decimal int, or a NumberFormatException escapes.
                quietZone = Integer.parseInt(hints.get(c_2.MARGIN).toString());
            }
        }

        // The full hints map, which may be null, is passed on to the encoder as well.
        f_2 code = al0.c_2.n(contents, errorCorrectionLevel, hints);
        return renderResult(code, width, height, quietZone);
    }

    private static b_2 renderResult(f_2 code, int width, int height, int quietZone) {
        al0.b_2 input = code.a();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.e();
        int inputHeight = input.d();
        // The quiet zone is doubled because it lies on both sides. A 21-module code with margin 4
        // is 29 modules wide.
        int qrWidth = inputWidth + (quietZone << 1);
        int qrHeight = inputHeight + (quietZone << 1);
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // Integer division gives one scale for both axes, so modules stay square. For example,
        // min(200/33, 160/33) = min(6, 4) = 4.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
        // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
        // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
        // handle all the padding from 100x100 (the actual QR) up to 200x160.
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        // The division rounds down, so an odd leftover pixel ends up on the right or bottom edge.
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        b_2 output = new b_2(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Only modules equal to 1 are drawn. Each becomes a multiple-by-multiple block
                // starting at (outputX, outputY).
                if (input.b(inputX, inputY) == 1) {
                    output.h(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }
}
