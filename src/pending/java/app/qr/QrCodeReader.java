package app.qr;

import Ed.DecoderResult;
import Ed.DetectorResult;

import ae.Decoder;
import ae.QRCodeDecoderMetaData;

import java.util.List;
import java.util.Map;

import yd.BarcodeFormat;
import yd.BinaryBitmap;
import yd.ChecksumException;
import yd.DecodeHintType;
import yd.FormatException;
import yd.NotFoundException;
import yd.Reader;
import yd.Result;
import yd.ResultMetadataType;
import yd.ResultPoint;

/**
 * This implementation can detect and decode QR Codes in an image.
 */
public class QrCodeReader implements Reader {

  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final Decoder decoder = new Decoder();

  public final Decoder getDecoder() {
    return decoder;
  }

  /**
   * Locates and decodes a QR code in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if a QR code cannot be found
   * @throws FormatException if a QR code cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    // Delegates with no hints, so the detector path is always taken and PURE_BARCODE never
    // applies.
    return decode(image, null);
  }

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the presence of PURE_BARCODE matters; its mapped value is never read, so even a false
    // value selects the pure path.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      Ed.BitMatrix bits = extractPureBits(image.b());
      decoderResult = decoder.c(bits, hints);
      // The pure path has no detector, so the result carries an empty point array rather than
      // null.
      points = NO_POINTS;
    } else {
      DetectorResult detectorResult = new be.Detector(image.b()).f(hints);
      decoderResult = decoder.c(detectorResult.a(), hints);
      points = detectorResult.b();
    }
    // The metadata object receives the points only when it is QR metadata; it is updated in place
    // before the Result is built.
    if (decoderResult.f() instanceof QRCodeDecoderMetaData) {
      QRCodeDecoderMetaData qrp = (QRCodeDecoderMetaData) decoderResult.f();
      qrp.a(points);
    }

    Result result = new Result(decoderResult.k(), decoderResult.g(), points, BarcodeFormat.QR_CODE);
    List<byte[]> byteSegments = decoderResult.a();
    if (byteSegments != null) {
      result.j(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.j(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    if (decoderResult.l()) {
      // Structured append
      result.j(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.i());
      result.j(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.h());
    }
    // The symbology identifier is always set, even when the optional metadata above is absent.
    result.j(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]Q" + decoderResult.j());

    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it.
   */
  private static Ed.BitMatrix extractPureBits(Ed.BitMatrix image) throws NotFoundException {

    int[] leftTopBlack = image.l();
    int[] rightBottomBlack = image.g();
    // A blank image has no black corner pixel, so either lookup can come back null.
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw NotFoundException.b();
    }

    float moduleSize = computeModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];
    // A single pixel or an empty row or column cannot hold a code, so the pair must span at least
    // one step both ways.
    if (left >= right || top >= bottom) {
      throw NotFoundException.b();
    }
    // A mismatch means the bounding box is not square; the width is forced to the height rather
    // than rejecting outright.
    if (bottom - top != right - left) {
      // Assume it's a square, so use height as the width
      right =  left + (bottom - top);
      if (right >= image.m()) {
        throw NotFoundException.b();
      }
    }

    // The plus one makes the span inclusive: pixels 10 through 219 give 210 pixels, and at 10.0
    // per module that rounds to 21 modules.
    int matrixWidth = Math.round((right - left + 1) / moduleSize);
    int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.b();
    }
    if (matrixHeight != matrixWidth) {
      // Only possibly decode square regions
      throw NotFoundException.b();
    }

    // Push in the "border" by half the module width so that we start
    // sampling in the middle of the module.
    int nudge = (int) (moduleSize / 2.0f);
    top += nudge;
    left += nudge;

    // With a 21-module code at 10.0 per module, the last sample sits at left plus 200; any excess
    // over right is shifted back, up to one nudge.
    int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
    if (nudgedTooFarRight > 0) {
      if (nudgedTooFarRight > nudge) {
        // Neither way fits; abort
        throw NotFoundException.b();
      }
      left -= nudgedTooFarRight;
    }
    int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
    if (nudgedTooFarDown > 0) {
      if (nudgedTooFarDown > nudge) {
        // Neither way fits; abort
        throw NotFoundException.b();
      }
      top -= nudgedTooFarDown;
    }

    // Now read the bits
    Ed.BitMatrix bits = new Ed.BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      // Samples land at top plus y times moduleSize, truncated per row, so fractional module sizes
      // do not drift across the code.
      int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidth; x++) {
        if (image.f(left + (int) (x * moduleSize), iOffset)) {
          bits.s(x, y);
        }
      }
    }
    return bits;
  }

  // Walks diagonally from the top-left black pixel across five colour changes
  // (one finder pattern width, seven modules).
  public static float computeModuleSize(int[] leftTopBlack, Ed.BitMatrix image) throws NotFoundException {
    // Steps one pixel right and one down per iteration, so it stays on the diagonal of the
    // top-left black pixel.
    int height = image.i();
    int width = image.m();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    boolean inBlack = true;
    int transitions = 0;
    while (x < width && y < height) {
      if (inBlack != image.f(x, y)) {
        // The fifth change ends the loop before inBlack flips, leaving x on the first pixel after
        // the seventh module.
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Running off either edge before five changes means no full finder pattern lies on the
    // diagonal.
    if (x == width || y == height) {
      throw NotFoundException.b();
    }
    // For example, a finder pattern 70 pixels wide on the diagonal gives 70 / 7 = 10.0 pixels per
    // module.
    return (x - leftTopBlack[0]) / 7.0f;
  }

}
