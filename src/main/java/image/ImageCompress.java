/*
 * Encodes a bitmap as JPEG and searches for the quality that puts the byte count within [minSize,
 * maxSize], keeping the highest quality it finds. Quality 100 is tried first and returned as is
 * when it is in range or when maxSize is 0 or less. Otherwise one bisection finds any in-range
 * quality and a second one pushes that quality upward.
 */
package image;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public final class ImageCompress {

    private static final String TAG = "CFImageCompress";

    /**
     * 二分查找在[minSize, maxSize]区间内尽量高的JPEG质量
     */
    public static byte[] compressToRange(Bitmap originBitmap, int minSize, int maxSize) {
        int q = 100;
        int l = 0;
        int r = 100;
        int matchQ = -1;
        byte[] outData = compressToQuality(originBitmap, q);
        if (maxSize > 0 && (outData.length > maxSize || outData.length < minSize)) {
            //查找
            if (minSize > maxSize) {
                throw new IllegalStateException("max is smaller than min max:" + maxSize + " min:" + minSize);
            }
            // The bisection treats size as rising with quality. If no tried quality lands in
            // range, outData keeps the last attempt, which is out of range.
            while (r - l > 0) {
                q = (r + l) / 2;
                // Once r-l is 1 the midpoint repeats a bound, which ends the search.
                if (l == q || r == q) {
                    //收敛
                    break;
                }
                outData = compressToQuality(originBitmap, q);
                if (outData.length > maxSize) {
                    r = q;
                } else if (outData.length < minSize) {
                    l = q;
                } else {
                    //first in range
                    matchQ = q;
                    break;
                }
            }
            Log.d(TAG, "matchQ " + matchQ + " q " + q);
            if (matchQ >= 0) {
                //下界能保留的太低了，需要继续找到尽量大的在区间内
                l = matchQ;
                // Candidates here are checked only against maxSize, and the search stops within 3
                // of r. Example: a match at 50, then 75 too big, 62 fits, 68 too big, 65 fits,
                // which leaves quality 65.
                while (r - l > 3) {
                    q = (r + l) / 2;
                    if (l == q || r == q) {
                        break;
                    }
                    Log.d(TAG, "l " + l + " r " + r + " q " + q);
                    byte[] candidate = compressToQuality(originBitmap, q);
                    Log.d(TAG, "len:" + candidate.length + " max:" + maxSize);
                    if (candidate.length > maxSize) {
                        r = q;
                    } else {
                        l = q;
                        matchQ = q;
                        outData = candidate;
                    }
                }
            }
            Log.d(TAG, "best q " + matchQ + " len: " + outData.length / 1024.0 + " KB");
        }
        return outData;
    }

    public static byte[] compressToQuality(Bitmap originBitmap, int quality) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        originBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        byte[] out = os.toByteArray();
        return out;
    }
}
