/*
 * Searches a bit matrix for bands of consecutive scan lines whose run widths fit a primary and a
 * secondary template, trying each angle in rotationAngles in order. detect rotates the matrix and
 * hands it to collectPatterns, which calls locatePatternSet to get an eight-slot point array per
 * band. locatePatternSet runs findFinderPoints once per template and scatters each four-corner
 * result into slots given by primaryIndexes and secondaryIndexes. findFinderPoints follows a match
 * across lines using matchRuns, which slides a window of run widths along one line and scores it
 * with patternMismatch. The class keeps no mutable state; all state lives in locals and a
 * caller-supplied widths buffer.
 */
package app.detection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import common.BitMatrix;
import zxing.BinaryBitmap;
import zxing.DecodeHintType;
import zxing.FormatException;
import zxing.ResultPoint;

public final class PatternDetector {
    /**
     * Exclusive upper bound on the patternMismatch score for a window to count as a match.
     */
    public static final float maxVariance = 0.42f;
    public static final int maxScanDistance = 25;
    /**
     * Largest allowed deviation of any single run, as a fraction of the scale factor; one run
     * beyond it makes patternMismatch return infinity.
     */
    public static final float maxRatioError = 0.8f;
    public static final int scanStep = 5;
    public static final int runGap = 5;
    /**
     * The templates give relative run widths, and the index arrays map the four corners from
     * findFinderPoints into the eight-slot array.
     */
    public static final int[] secondaryTemplate = {};
    public static final int[] primaryTemplate = {};
    public static final int[] primaryIndexes = {};
    public static final int[] secondaryIndexes = {};
    /**
     * Fewest lines a match must span before findFinderPoints keeps its corners.
     */
    public static final int minPatternSize = 10;
    public static final int minRunCount = 3;
    public static final int[] rotationAngles = {};

    /**
     * For the first angle where collectPatterns finds anything, returns the rotated matrix, its
     * point sets and that angle. When no angle yields a set, it returns the unrotated matrix with
     * an empty list and angle 0.
     */
    public static DetectionResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws FormatException {
        BitMatrix matrix = image.b();
        for (int angle : rotationAngles) {
            BitMatrix rotated = rotateMatrix(matrix, angle);
            List<ResultPoint[]> patterns = collectPatterns(multiple, rotated);
            if (!patterns.isEmpty()) {
                return new DetectionResult(rotated, patterns, angle);
            }
        }
        return new DetectionResult(matrix, new ArrayList<ResultPoint[]>(), 0);
    }

    /**
     * Any multiple of 360, including 0 and -360, returns source itself; other angles call p on a
     * clone instead of on source.
     */
    public static BitMatrix rotateMatrix(BitMatrix source, int angle) {
        if (angle % 360 == 0) {
            return source;
        }
        BitMatrix rotated = source.clone();
        rotated.p(angle);
        return rotated;
    }

    /**
     * Starts at x = 0 and loops while x is below matrix.i(). After each hit, the next search
     * starts from slot 2's coordinates, or slot 4's when slot 2 is null.
     */
    public static List<ResultPoint[]> collectPatterns(boolean multiple, BitMatrix matrix) {
        int x = 0;
        int y = 0;
        boolean found = false;
        List<ResultPoint[]> results = new ArrayList<>();

        while (x < matrix.i()) {
            ResultPoint[] bestPoints = locatePatternSet(matrix, x, y);
            // Treated as no match when slots 0 and 3 are both empty. This stops the scan if
            // nothing was found since the last reset.
            if (bestPoints[0] == null && bestPoints[3] == null) {
                if (!found) {
                    return results;
                }
                // Moves x past the largest d() of slots 1 and 3 across all results, then 5 more.
                // For example, x = 30 with d() values 40 and 52 gives 57, with y back at 0.
                for (ResultPoint[] patterns : results) {
                    ResultPoint p = patterns[1];
                    if (p != null) {
                        x = (int) Math.max(x, p.d());
                    }
                    p = patterns[3];
                    if (p != null) {
                        x = Math.max(x, (int) p.d());
                    }
                }
                x += 5;
                y = 0;
                found = false;
                continue;
            }
            results.add(bestPoints);
            // With multiple false, the first set found is returned at once.
            if (!multiple) {
                return results;
            }
            if (bestPoints[2] != null) {
                y = (int) bestPoints[2].c();
                x = (int) bestPoints[2].d();
            } else {
                y = (int) bestPoints[4].c();
                x = (int) bestPoints[4].d();
            }
            found = true;
        }
        return results;
    }

    // Returns the start and end column of a run sequence in the row that matches the pattern, or null.
    public static int[] matchRuns(BitMatrix matrix, int start, int row, int end, int[] pattern, int[] widths) {
        // The buffer is cleared because findFinderPoints reuses one widths array across calls; its
        // length must equal pattern.length.
        Arrays.fill(widths, 0, widths.length, 0);

        int cursor = start;
        int skipped = 0;
        // Steps back from start over positions where f is true, at most 3 steps and never below 0.
        while (matrix.f(cursor, row) && cursor > 0) {
            if (skipped++ >= 3) {
                break;
            }
            cursor--;
        }

        int runIndex = 0;
        int runStart = cursor;
        boolean lastBit = false;
        int maxIndex = pattern.length - 1;
        int i;
        // lastBit holds the opposite of the current run's value. A bit that differs from it widens
        // the current run, while an equal bit opens the next run at width 1 and flips lastBit.
        for (i = cursor; i < end; i++) {
            if (matrix.f(i, row) != lastBit) {
                widths[runIndex]++;
                continue;
            }
            // A full window that fails the check drops its first two runs, so the window keeps the
            // same colour phase. For example, widths {2,3,4,5,6} move runStart by 5 and become
            // {4,5,6,0,0}, then the new run sets slot 3 to 1.
            if (runIndex == maxIndex) {
                if (patternMismatch(widths, pattern) < maxVariance) {
                    return new int[]{runStart, i};
                }
                runStart += widths[0] + widths[1];
                int remaining = runIndex - 1;
                System.arraycopy(widths, 2, widths, 0, remaining);
                widths[remaining] = 0;
                widths[runIndex] = 0;
                runIndex--;
            } else {
                runIndex++;
            }
            widths[runIndex] = 1;
            lastBit = !lastBit;
        }
        // After the loop, the last window, ending at end - 1, is scored once more; a window that
        // is not yet full gives null.
        return (runIndex == maxIndex && patternMismatch(widths, pattern) < maxVariance)
                ? new int[]{runStart, i - 1}
                : null;
    }

    /**
     * Steps from startX in strides of 5 until matchRuns finds a window, then walks back while
     * earlier lines still match; that line's ends become corners 0 and 1. It then follows the
     * match forward line by line, accepting a line only when both ends moved less than 5; more
     * than 25 misses in a row end the walk. Corners 2 and 3 come from the last accepted window.
     */
    public static ResultPoint[] findFinderPoints(
            BitMatrix matrix,
            int maxX,
            int maxY,
            int startX,
            int startY,
            int[] pattern
    ) {
        ResultPoint[] result = new ResultPoint[4];
        int[] widths = new int[pattern.length];
        boolean found = false;
        int row = startX;
        while (row < maxX) {
            int[] center = matchRuns(matrix, startY, row, maxY, pattern, widths);
            if (center != null) {
                // Walk upwards while the pattern still matches.
                while (row > 0) {
                    int[] previous = matchRuns(matrix, startY, row - 1, maxY, pattern, widths);
                    if (previous == null) {
                        break;
                    }
                    center = previous;
                    row--;
                }
                found = true;
                result[0] = new ResultPoint(center[0], row);
                result[1] = new ResultPoint(center[1], row);
                break;
            }
            row += 5;
        }
        int lastRow = row + 1;
        if (found) {
            int skipped = 0;
            int[] center = new int[]{(int) result[0].c(), (int) result[1].c()};
            for (; lastRow < maxX; lastRow++) {
                int[] previous = matchRuns(matrix, center[0], lastRow, maxY, pattern, widths);
                if (previous != null && Math.abs(center[0] - previous[0]) < 5 &&
                        Math.abs(center[1] - previous[1]) < 5) {
                    center = previous;
                    skipped = 0;
                } else {
                    if (skipped > 25) {
                        break;
                    }
                    skipped++;
                }
            }
            // This puts lastRow back on the last accepted line. For example, an accept at 40
            // followed by misses on 41 to 66 makes skipped 26, the loop breaks at 67, and 67 - 27
            // = 40.
            lastRow -= skipped + 1;
            result[2] = new ResultPoint(center[0], lastRow);
            result[3] = new ResultPoint(center[1], lastRow);
        }
        // Short spans clear all four corners; for example, a first line of 100 and a last line of
        // 105 span 5, which is below 10.
        if (lastRow - row < minPatternSize) {
            Arrays.fill(result, null);
        }
        return result;
    }

    /**
     * When slot 4 is filled, the secondary search restarts from slot 4's d() and c(); otherwise it
     * reuses the original start. Slots named by neither index array stay null.
     */
    public static ResultPoint[] locatePatternSet(BitMatrix matrix, int startX, int startY) {
        int maxX = matrix.i();
        int maxY = matrix.m();
        ResultPoint[] all = new ResultPoint[8];
        ResultPoint[] first = findFinderPoints(matrix, maxX, maxY, startX, startY, primaryTemplate);
        scatterPoints(all, first, primaryIndexes);
        if (all[4] != null) {
            startY = (int) all[4].c();
            startX = (int) all[4].d();
        }
        ResultPoint[] second = findFinderPoints(matrix, maxX, maxY, startX, startY, secondaryTemplate);
        scatterPoints(all, second, secondaryIndexes);
        return all;
    }

    /**
     * mapping must be no longer than source, and each of its entries must be a valid target index.
     */
    public static void scatterPoints(ResultPoint[] target, ResultPoint[] source, int[] mapping) {
        for (int i = 0; i < mapping.length; i++) {
            target[mapping[i]] = source[i];
        }
    }

    /**
     * Scales pattern to the total width, then returns the summed absolute deviation divided by
     * total, or infinity when total is below the pattern sum or any run deviates too far. For
     * example, widths {3,2,6,2,1} against {1,1,3,1,1} give total 14, scale 2, deltas summing to 2
     * under a per-run limit of 1.6, so the score is 2/14 ≈ 0.14.
     */
    public static float patternMismatch(int[] widths, int[] pattern) {
        int total = 0;
        int unit = 0;
        int i;
        int len = widths.length;
        for (i = 0; i < len; i++) {
            total += widths[i];
            unit += pattern[i];
        }
        if (total < unit) {
            return Float.POSITIVE_INFINITY;
        }
        float scale = total / (float) unit;
        float maxDelta = maxRatioError * scale;
        float error = 0.0f;
        for (i = 0; i < len; i++) {
            int width = widths[i];
            float expected = pattern[i] * scale;
            float delta = width > expected ? width - expected : expected - width;
            if (delta > maxDelta) {
                return Float.POSITIVE_INFINITY;
            }
            error += delta;
        }
        return error / total;
    }
}
