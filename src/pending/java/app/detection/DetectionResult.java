/*
 * Holds a matrix, the point arrays found in it and the rotation applied before the search, in
 * final public fields that the getters return unchanged; the two-argument constructor fills
 * rotation with 0.
 */
package app.detection;

import java.util.List;

import common.BitMatrix;
import zxing.ResultPoint;

public final class DetectionResult {
    public final BitMatrix matrix;
    public final List<ResultPoint[]> patterns;
    public final int rotation;

    public DetectionResult(BitMatrix matrix, List<ResultPoint[]> patterns, int rotation) {
        this.matrix = matrix;
        this.patterns = patterns;
        this.rotation = rotation;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }

    public List<ResultPoint[]> getPatterns() {
        return patterns;
    }

    public int getRotation() {
        return rotation;
    }

    public DetectionResult(BitMatrix matrix, List<ResultPoint[]> patterns) {
        this(matrix, patterns, 0);
    }
}
