/*
 * Builds a face-centred crop transform for a bitmap and also holds small static helpers for
 * clamping, tolerant comparison, characters, coroutine resumption and split APK names.
 * computeCropMatrix starts from the face centre, bounds and angle. When landmarks are given it
 * refines them with an affine estimate. It can then shrink the region so the rotated region's
 * lower corners stay inside the bitmap. The fit step calls clipToRect, which calls
 * lineIntersection, which tests bounds with the 0.01-tolerant isLessOrEqual and isGreaterOrEqual.
 * The only mutable shared field is the volatile cropSettings, which no method here reads.
 */
package crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.util.Pair;
import android.util.SizeF;
import android.widget.EditText;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.libnative.OpenCVUtils;

import face.FaceInfo;
import util.RectMath;
import app.oblanex.ServiceListenerSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Every method here is static, so the single INSTANCE matters only where an object implementing
 * ServiceListenerSet is needed.
 */
public class CropUtils implements ServiceListenerSet {

    public static final CropUtils INSTANCE = new CropUtils();

    /**
     * Volatile, so a value written on one thread is seen by reads on any other thread without
     * locking.
     */
    public static volatile CropSettings cropSettings;
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static final Symbol CONDITION_FALSE = new Symbol("CONDITION_FALSE");
    /**
     * Attribute id arrays in the form obtainStyledAttributes takes; a TypedArray built from one is
     * indexed by position, so reordering entries changes which index reads which attribute.
     */
    public static final int[] NAVIGATOR_NAME_ATTRS = {android.R.attr.name};
    public static final int[] DESTINATION_NAME_ATTRS = {android.R.attr.name};
    public static final int[] NAV_HOST_ATTRS = {R.attr.defaultNavHost};
    public static final int[] CARD_VIEW_ATTRS = {android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};

    /**
     * Accepts radixes 2 through 36 inclusive and returns the value unchanged so it can be used
     * inline; for example 16 passes, while 1 or 37 throws IllegalArgumentException.
     */
    public static final int checkRadix(int radix) {
        IntProgression range = new IntRange(2, 36);
        if (!(2 <= radix && radix <= range.getLast())) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
        return radix;
    }

    /**
     * Computes the crop transform (in ratios of the source size) around the face and the
     * relative size of the cropped region.
     */
    public static Pair computeCropMatrix(Bitmap bitmap, FaceInfo faceInfo, SizeF targetSize, boolean fitToBounds, double[] landmarks, double[] templateLandmarks) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        double srcWidthValue = srcWidth;
        // faceInfo.center holds fractions of the bitmap size, so multiplying gives pixels; for
        // example 0.5 on a 1000 px wide bitmap gives x = 500.
        double[] faceCenter = faceInfo.center;
        float centerX = (float) (faceCenter[0] * srcWidthValue);
        double srcHeightValue = srcHeight;
        float centerY = (float) (faceCenter[1] * srcHeightValue);
        PointF center = new PointF(centerX, centerY);
        double[] faceBounds = faceInfo.bounds;
        // The default region is four times the horizontal gap between bounds[0] and bounds[2]; for
        // example 0.40 and 0.50 on 1000 px gives 400 px. Its height follows the target aspect, so
        // a 300x400 target gives 400*400/300 ≈ 533 px.
        float regionWidth = (float) Math.abs((faceBounds[0] - faceBounds[2]) * 4.0d * srcWidthValue);
        float regionHeight = targetSize.getHeight() * regionWidth / targetSize.getWidth();
        double angle = faceInfo.angle;
        Log.d("CropUtils", "target " + targetSize);
        Log.d("CropUtils", "srcwidth " + srcWidth + " srcHeight " + srcHeight);
        // Runs only when both landmark arrays are non-null, and then replaces the centre, region
        // size and angle set above. Both arrays are interleaved x,y fractions. The template is
        // scaled to target pixels and the source to bitmap pixels, so the loops expect an even
        // length.
        if (templateLandmarks != null && landmarks != null) {
            int length = templateLandmarks.length;
            double[] templatePoints = new double[length];
            for (int index = 0; index < templateLandmarks.length; index += 2) {
                templatePoints[index] = targetSize.getWidth() * templateLandmarks[index];
                int next = index + 1;
                templatePoints[next] = targetSize.getHeight() * templateLandmarks[next];
            }
            double[] sourcePoints = Arrays.copyOf(landmarks, landmarks.length);
            for (int index = 0; index < sourcePoints.length; index += 2) {
                sourcePoints[index] *= srcWidthValue;
                sourcePoints[index + 1] *= srcHeightValue;
            }
            Objects.requireNonNull(OpenCVUtils.getInstance());
            // setValues needs nine entries, so the affine array must hold at least six values;
            // appending the row 0,0,1 makes it a full 3x3 matrix. Corners in target space are then
            // mapped through it into bitmap space.
            float[] affine = OpenCVUtils.getInstance().estimateAffine(templatePoints, sourcePoints);
            float[] lastRow = {0.0f, 0.0f, 1.0f};
            float[] values = new float[affine.length + 3];
            System.arraycopy(affine, 0, values, 0, affine.length);
            System.arraycopy(lastRow, 0, values, affine.length, 3);
            Matrix matrix = new Matrix();
            matrix.setValues(values);
            Log.d("CropUtils", "tran matrix " + matrix);
            // Corner order is top-left, bottom-right, bottom-left, top-right. The diagonal pair
            // (0,1)-(2,3) gives the scale and centre, and the left edge (0,1)-(4,5) gives the
            // rotation.
            float[] corners = {0.0f, 0.0f, targetSize.getWidth(), targetSize.getHeight(), 0.0f, targetSize.getHeight(), targetSize.getWidth(), 0.0f};
            float[] mappedCorners = new float[8];
            matrix.mapPoints(mappedCorners, corners);
            double widthSquared = Math.pow(targetSize.getWidth(), 2.0d);
            double diagonal = Math.sqrt(Math.pow(targetSize.getHeight(), 2.0d) + widthSquared);
            double mappedWidthSquared = Math.pow(mappedCorners[2] - mappedCorners[0], 2.0d);
            // The ratio of the target diagonal to the mapped diagonal; for example a mapped
            // diagonal twice the target's gives 0.5, so the region below becomes twice the target
            // size in bitmap pixels.
            double landmarkScale = diagonal / Math.sqrt(Math.pow(mappedCorners[3] - mappedCorners[1], 2.0d) + mappedWidthSquared);
            float[] mappedPoints = new float[sourcePoints.length];
            float[] templateValues = new float[length];
            for (int index = 0; index < length; index++) {
                templateValues[index] = (float) templatePoints[index];
            }
            matrix.mapPoints(mappedPoints, templateValues);
            regionWidth = (float) (targetSize.getWidth() / landmarkScale);
            regionHeight = (float) (targetSize.getHeight() / landmarkScale);
            // The region centre is the midpoint of the mapped top-left to bottom-right diagonal.
            centerX = (mappedCorners[0] + mappedCorners[2]) / 2.0f;
            centerY = (mappedCorners[1] + mappedCorners[3]) / 2.0f;
            center = new PointF(centerX, centerY);
            double sideXSquared = Math.pow(mappedCorners[4] - mappedCorners[0], 2.0d);
            double sideLength = Math.sqrt(Math.pow(mappedCorners[5] - mappedCorners[1], 2.0d) + sideXSquared);
            // Takes the asin of the left edge's horizontal run over its length. For example, a
            // bottom-left corner lying half the edge length left of the top-left corner gives 30
            // degrees; asin keeps the result within -90..90.
            double landmarkAngle = Math.toDegrees(Math.asin((mappedCorners[0] - mappedCorners[4]) / sideLength)) % 360.0d;
            double faceAngle = angle % 360.0d;
            // Java's % keeps the sign of the dividend, so negative angles are shifted into 0..360
            // before they are compared.
            if (landmarkAngle < 0.0d) {
                landmarkAngle += 360.0d;
            }
            if (faceAngle < 0.0d) {
                faceAngle += 360.0d;
            }
            // Average both angles, taking the wrap-around at 360 degrees into account
            double maxAngle = Math.max(landmarkAngle, faceAngle);
            double minAngle = Math.min(landmarkAngle, faceAngle);
            // For example, angles 350 and 10 differ by 340, which is more than 180, so 350 is
            // treated as -10 and the average is 0 rather than 180.
            angle = (minAngle + (maxAngle - minAngle > 180.0d ? maxAngle - 360.0d : maxAngle)) / 2.0d;
        }
        SizeF region = new SizeF(regionWidth, regionHeight);
        Log.d("CropUtils", "center " + center);
        Log.d("CropUtils", "region " + region);
        float cropScale = 1.0f;
        int width;
        int height;
        float offsetY;
        // Shrinks the region so the segments running from inner points (±0.45w, 0.35h) out to the
        // lower corners (±0.5w, 0.5h) stay inside the bitmap. The local frame is rotated by the
        // angle and moved to the centre; y points down.
        if (fitToBounds) {
            float halfLeft;
            float halfBottom;
            PointF leftBottom = new PointF(halfLeft = -0.5f * regionWidth, halfBottom = regionHeight * 0.5f);
            float innerBottom;
            PointF leftInner = new PointF(halfLeft * 0.9f, innerBottom = halfBottom * 0.9f - 0.1f * regionHeight);
            float halfRight;
            PointF rightBottom = new PointF(halfRight = 0.5f * regionWidth, halfBottom);
            PointF rightInner = new PointF(halfRight * 0.9f, innerBottom);
            Matrix matrix = new Matrix();
            matrix.postRotate((float) angle);
            matrix.postTranslate(centerX, centerY);
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] mapped = new float[8];
            float[] origin = new float[2];
            matrix.mapPoints(mapped, new float[]{leftBottom.x, leftBottom.y, leftInner.x, leftInner.y, rightBottom.x, rightBottom.y, rightInner.x, rightInner.y});
            float[] leftBottomPoint = {mapped[0], mapped[1]};
            float[] leftInnerPoint = {mapped[2], mapped[3]};
            float[] rightBottomPoint = {mapped[4], mapped[5]};
            float[] rightInnerPoint = {mapped[6], mapped[7]};
            matrix.mapPoints(origin, new float[]{0.0f, 0.0f});
            RectF bounds = new RectF(0.0f, 0.0f, width = srcWidth, height = srcHeight);
            // A result is null when a segment has no border crossing; if either result is null,
            // leftInnerPoint stays the mapped inner point itself.
            float[] leftHit = clipToRect(leftInnerPoint, leftBottomPoint, bounds);
            float[] rightHit = clipToRect(rightInnerPoint, rightBottomPoint, bounds);
            // Use the border hit that lies closest to its inner point
            if (leftHit != null && rightHit != null) {
                // A larger third value means the hit lies farther from the corner, and so nearer
                // the inner point. If both corners are inside, both distances are 0 and the left
                // corner is kept.
                if (rightHit[2] > leftHit[2]) {
                    leftInnerPoint = rightHit;
                } else {
                    leftInnerPoint = leftHit;
                }
            }
            float[] localPoint = new float[2];
            // Brings the chosen border point back into the unrotated, centred frame, so its x
            // gives the allowed half-width.
            inverse.mapPoints(localPoint, new float[]{leftInnerPoint[0], leftInnerPoint[1]});
            Log.d("CropUtils", "minDisP_ x: " + localPoint[0] + " y:" + localPoint[1]);
            // For example, both corners inside gives local x = -0.5w, so the scale is 1 and
            // offsetY is 0. A null hit leaves the inner point at -0.45w, 0.35h, so the scale is
            // 0.9 and offsetY is 0.35h - 0.45h = -0.1h.
            cropScale = Math.abs(localPoint[0] * 2.0f) / regionWidth;
            // Places the shrunk region's bottom edge at the chosen point's local y, because the
            // new half height is regionHeight*cropScale/2.
            offsetY = localPoint[1] - regionHeight * cropScale / 2.0f;
            regionWidth *= cropScale;
            regionHeight *= cropScale;
        } else {
            width = srcWidth;
            height = srcHeight;
            offsetY = 0.0f;
        }
        Log.d("CropUtils", "scale: " + cropScale + " dy:" + offsetY);
        Matrix matrix = new Matrix();
        float widthValue = width;
        // The centre moves by offsetY along the rotated y axis (-sin, cos) and is then turned into
        // fractions; for example, angle 0 and offsetY -50 raises the centre by 50 px.
        float centerRatioX = (float) (centerX - offsetY * Math.sin(Math.toRadians(angle))) / widthValue;
        float heightValue = height;
        float centerRatioY = (float) (centerY + offsetY * Math.cos(Math.toRadians(angle))) / heightValue;
        Log.d("CropUtils", "face center: " + faceInfo.center[0] + " " + faceInfo.center[1]);
        Log.d("CropUtils", "cRatio: " + centerRatioX + " " + centerRatioY);
        // Works in pixels, then gives the translations as fractions of the bitmap size, as
        // CropDrawable reads them. It rotates by -angle around the center (offsetY lies along the
        // region's rotated y axis), then moves the center to the middle of the region. For example,
        // center (0.5, 0.5) with region (0.8, 0.6) and no angle translates by (-0.1, -0.2).
        matrix.setRotate((float) -angle, centerRatioX * widthValue, centerRatioY * heightValue);
        Log.d("CropUtils", "srcWidth:" + width + " srcHeight:" + height);
        Log.d("CropUtils", "regionWidth:" + regionWidth + " regionHeight:" + regionHeight);
        float regionWidthRatio = regionWidth / widthValue;
        float regionHeightRatio = regionHeight / heightValue;
        matrix.postTranslate((regionWidthRatio / 2.0f - centerRatioX) * widthValue, (regionHeightRatio / 2.0f - centerRatioY) * heightValue);
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the two translation entries are divided by the bitmap size; the rotation entries
        // stay as they are.
        values[Matrix.MTRANS_X] /= widthValue;
        values[Matrix.MTRANS_Y] /= heightValue;
        matrix.setValues(values);
        // Returns the matrix paired with the region size as fractions of the bitmap width and
        // height.
        return new Pair<>(matrix, new SizeF(regionWidthRatio, regionHeightRatio));
    }

    /** Intersection of the segments start1-end1 and start2-end2, or null if there is none. */
    public static float[] lineIntersection(float[] start1, float[] end1, float[] start2, float[] end2) {
        double[] firstStart = {start1[0], start1[1]};
        double[] firstEnd = {end1[0], end1[1]};
        double[] secondStart = {start2[0], start2[1]};
        double[] secondEnd = {end2[0], end2[1]};
        // Each segment becomes the line a*x + b*y = c with a = y1 - y2, b = x2 - x1 and c = a*x1 +
        // b*y1.
        double firstA = firstStart[1] - firstEnd[1];
        double firstB = firstEnd[0] - firstStart[0];
        double firstXTerm = firstStart[0] * firstA;
        double firstC = firstStart[1] * firstB + firstXTerm;
        double secondA = secondStart[1] - secondEnd[1];
        double secondB = secondEnd[0] - secondStart[0];
        double secondXTerm = secondStart[0] * secondA;
        double secondC = secondStart[1] * secondB + secondXTerm;
        double determinant = firstA * secondB - secondA * firstB;
        double[] point;
        // A near-zero determinant means the lines are parallel or collinear. The 1e-5 threshold is
        // absolute, so very short segments are treated the same way and yield null.
        if (Math.abs(determinant) < 1.0E-5d) {
            point = null;
        } else {
            // Cramer's rule for a1*x + b1*y = c1, a2*x + b2*y = c2
            point = new double[]{firstB * (-1.0d) / determinant * secondC + secondB / determinant * firstC, firstA / determinant * secondC + secondA * (-1.0d) / determinant * firstC};
        }
        float[] intersection = point == null ? null : new float[]{(float) point[0], (float) point[1]};
        Log.d("CropUtils", "inter " + (intersection != null ? "x:" + intersection[0] + " y:" + intersection[1] : "NULL"));
        if (intersection == null) {
            return null;
        }
        // The line crossing must also fall inside both segments' bounding boxes, with 0.01 slack.
        // For example, (0,0)-(1,0) and (5,-5)-(5,5) meet at (5,0) as lines, but x = 5 exceeds 1,
        // so the result is null.
        if (isLessOrEqual(intersection[0], Math.max(start1[0], end1[0])) && isGreaterOrEqual(intersection[0], Math.min(start1[0], end1[0]))
                && isLessOrEqual(intersection[0], Math.max(start2[0], end2[0])) && isGreaterOrEqual(intersection[0], Math.min(start2[0], end2[0]))
                && isLessOrEqual(intersection[1], Math.max(start1[1], end1[1])) && isGreaterOrEqual(intersection[1], Math.min(start1[1], end1[1]))
                && isLessOrEqual(intersection[1], Math.max(start2[1], end2[1])) && isGreaterOrEqual(intersection[1], Math.min(start2[1], end2[1]))) {
            return intersection;
        }
        return null;
    }

    /**
     * Returns the point where the segment from-to crosses the rect border closest to "to",
     * with its distance as third value; "to" itself with distance 0 if both ends are inside.
     */
    public static float[] clipToRect(float[] from, float[] to, RectF rectF) {
        // Both ends inside, borders included, means no crossing is needed, so "to" is returned
        // with distance 0.
        if (isInRect(from, rectF) && isInRect(to, rectF)) {
            return new float[]{to[0], to[1], 0.0f};
        }
        // Hits are gathered in top, left, bottom, right order. A segment through a corner hits two
        // edges at the same point, and both hits are kept.
        ArrayList arrayList = new ArrayList();
        float[] topLeft = {rectF.left, rectF.top};
        float[] topRight = {rectF.right, rectF.top};
        float[] bottomLeft = {rectF.left, rectF.bottom};
        float[] bottomRight = {rectF.right, rectF.bottom};
        float[] topHit = lineIntersection(from, to, topLeft, topRight);
        if (topHit != null) {
            arrayList.add(topHit);
        }
        float[] leftHit = lineIntersection(from, to, topLeft, bottomLeft);
        if (leftHit != null) {
            arrayList.add(leftHit);
        }
        Log.d("CropUtils", "bottom =================================");
        float[] bottomHit = lineIntersection(from, to, bottomLeft, bottomRight);
        if (bottomHit != null) {
            arrayList.add(bottomHit);
        }
        float[] rightHit = lineIntersection(from, to, topRight, bottomRight);
        if (rightHit != null) {
            arrayList.add(rightHit);
        }
        Log.d("CropUtils", "list " + arrayList.size());
        // No hit means the segment never meets the border, for example when both ends lie outside
        // on the same side.
        if (arrayList.size() == 0) {
            return null;
        }
        float[] nearest = null;
        float minDistance = Float.MAX_VALUE;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            float[] candidate = (float[]) it.next();
            float distance = (float) RectMath.distance(new double[]{to[0], to[1]}, new double[]{candidate[0], candidate[1]});
            // The first candidate is always taken, and later ones replace it only when strictly
            // nearer to "to", so ties keep the earlier edge in the order above.
            if (nearest != null && !(minDistance > distance)) {
                continue;
            }
            minDistance = distance;
            nearest = candidate;
        }
        return new float[]{nearest[0], nearest[1], minDistance};
    }

    /**
     * The min check runs first, so with min above max, inputs below min give min and all others
     * give max. NaN fails both tests and is returned unchanged.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Same order of checks as clamp, for ints.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * With ignoreCase the characters are compared after upper-casing, then again after
     * lower-casing those upper-case forms. This catches letters whose upper-case forms differ but
     * whose lower-case forms match.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    /**
     * The 0.01 tolerance is absolute, so 4.995 counts as at least 5.0. Every call writes a debug
     * log line.
     */
    public static boolean isGreaterOrEqual(float value, float other) {
        boolean result = value >= other || Math.abs(value - other) < 0.01d;
        Log.d("CropUtils", "gte " + value + " " + other + " " + result);
        return result;
    }

    public static final boolean isCancellableMode(int mode) {
        return mode == 1 || mode == 2;
    }

    /**
     * Input type 0 is InputType.TYPE_NULL, which the framework uses for text that cannot be
     * edited.
     */
    public static boolean isEditable(EditText text) {
        return text.getInputType() != 0;
    }

    /**
     * Character.isWhitespace rejects no-break spaces, while isSpaceChar accepts them, so this
     * accepts both tab-like controls and no-break spaces.
     */
    public static final boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static boolean isLessOrEqual(float value, float other) {
        boolean result = value <= other || Math.abs(value - other) < 0.01d;
        Log.d("CropUtils", "lee " + value + " " + other + " " + result);
        return result;
    }

    /**
     * Inclusive on all four edges and without tolerance, so a point exactly on the border counts
     * as inside.
     */
    public static boolean isInRect(float[] point, RectF rectF) {
        return point[0] >= rectF.left && point[0] <= rectF.right && point[1] >= rectF.top && point[1] <= rectF.bottom;
    }

    /**
     * The task's state is taken once and turned into a failed Result or a success value before
     * resuming. When undispatched is true, delegate must be a DispatchedContinuation. Its inner
     * continuation then resumes on the current thread with the context's thread elements
     * installed.
     */
    public static final void resume(DispatchedTask task, Continuation delegate, boolean undispatched) {
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result;
        if (exception != null) {
            result = ResultKt.createFailure(exception);
        } else {
            result = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        if (undispatched) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
            Continuation continuation = dispatchedContinuation.continuation;
            Object countOrElement = dispatchedContinuation.countOrElement;
            CoroutineContext context = continuation.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            UndispatchedCoroutine undispatchedCompletion;
            // NO_THREAD_ELEMENTS means the context carries no thread-local elements, so there is
            // nothing for an undispatched completion to track.
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCompletion = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }
            try {
                dispatchedContinuation.continuation.resumeWith(result);
            } finally {
                // Being in finally, the thread context is restored even if resumeWith throws,
                // unless clearThreadContext on an undispatched completion returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            delegate.resumeWith(result);
        }
    }

    /** Maps a split APK file name to its split name; the base APK yields an empty name. */
    public static String getSplitName(File file) {
        if (!file.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        String name = file.getName();
        String replacement = "";
        // Strips an optional _digits suffix and the .apk extension. For example,
        // "feature-master_2.apk" becomes "feature-master", then "feature.config.master", and
        // finally "feature".
        String splitName = name.replaceFirst("(_\\d+)?\\.apk", "");
        if (!splitName.equals("base-master") && !splitName.equals("base-main")) {
            String target = "base-";
            // Names starting with base- become config names, for example "base-hdpi" becomes
            // "config.hdpi". Other names such as "feature-hdpi" become "feature.config.hdpi".
            if (splitName.startsWith("base-")) {
                replacement = "config.";
            } else {
                splitName = splitName.replace("-", ".config.").replace(".config.master", "");
                target = ".config.main";
            }
            return splitName.replace(target, replacement);
        }
        return "";
    }
}
