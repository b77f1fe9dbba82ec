package app.qr;

import ae.ErrorCorrectionLevel;

import ce.ByteMatrix;
import ce.Encoder;
import ce.QRCode;

import java.util.Map;

import yd.BarcodeFormat;
import yd.EncodeHintType;
import yd.Writer;
import yd.WriterException;

/**
 * This object renders a QR Code as a {@link Ed.BitMatrix}.
 */
public final class QrCodeWriter implements Writer {

    /**
     * Width, in modules, of the white margin added on every side unless the MARGIN hint overrides
     * it.
     */
    public static final int QUIET_ZONE_DEFAULT = 4;

    @Override
    public Ed.BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
        throws WriterException {

    return encode(contents, format, width, height, null);
    }

    @Override
    public Ed.BitMatrix encode(String contents,
                               BarcodeFormat format,
                               int width,
                               int height,
                               Map<EncodeHintType,?> hints) throws WriterException {

    if (contents.isEmpty()) {
        throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.QR_CODE) {
        throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Zero is allowed; the output is then grown to the code's natural size including the quiet
    // zone.
    if (width < 0 || height < 0) {
        throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
    }

    ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
    int quietZone = QUIET_ZONE_DEFAULT;
    if (hints != null) {
        if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            // The hint value is matched by its string form, so either an ErrorCorrectionLevel or
            // its name works; an unknown name throws IllegalArgumentException.
            errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
        }
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            // MARGIN is parsed from its string form, so an Integer or a numeric string both work;
            // other text throws NumberFormatException.
            quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }
    }

    QRCode code = Encoder.p(contents, errorCorrectionLevel, hints);
    return renderBitMatrix(code, width, height, quietZone);
    }

    public static Ed.BitMatrix renderBitMatrix(QRCode code, int width, int height, int quietZone) {
    ByteMatrix input = code.c();
    if (input == null) {
        throw new IllegalStateException();
    }
    int inputWidth = input.e();
    int inputHeight = input.d();
    int qrWidth = inputWidth + (quietZone * 2);
    int qrHeight = inputHeight + (quietZone * 2);
    // Requests smaller than the code plus margin are raised to that minimum, so the code is never
    // cropped.
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    // One integer scale for both axes keeps modules square; the spare pixels become padding.
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
    // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
    // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
    // handle all the padding from 100x100 (the actual QR) up to 200x160.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    Ed.BitMatrix output = new Ed.BitMatrix(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
        // Write the contents of this row of the barcode
        for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.b(inputX, inputY) == 1) {
            // Each dark module fills a multiple by multiple block starting at its output corner.
            output.t(outputX, outputY, multiple, multiple);
        }
        }
    }
    return output;
    }

}
