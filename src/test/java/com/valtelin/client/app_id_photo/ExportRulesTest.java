/*
 * Checks ImageCompress.compressToRange against the sizes the same photo reaches at fixed JPEG
 * qualities. Bounds taken from qualities 40 and 70 must be met. With no upper bound, or a bound
 * that quality 100 already fits, that encoding comes back unchanged. Crossed bounds throw.
 */
package com.valtelin.client.app_id_photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import image.ImageCompress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The JPEG size search that export and compress rest on (bounds in bytes). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportRulesTest {

    @Test
    public void compressToRangeLandsInsideTheBoundsOrKeepsFullQuality() {
        Bitmap photo = CompressJobTest.photo(320, 240);
        int best = ImageCompress.compressToQuality(photo, 100).length;
        // Both bounds are real encoding sizes, so at least the quality 40 and 70 outputs fit the
        // range.
        int low = ImageCompress.compressToQuality(photo, 40).length;
        int high = ImageCompress.compressToQuality(photo, 70).length;
        byte[] out = ImageCompress.compressToRange(photo, low, high);
        assertTrue(out.length + " in " + low + ".." + high, out.length >= low && out.length <= high);
        // No upper bound, or quality 100 already fits: quality 100 as is.
        assertArrayEquals(ImageCompress.compressToQuality(photo, 100), ImageCompress.compressToRange(photo, 0, -1));
        // An upper bound of best + 1 sits just above quality 100's size, so that length comes back
        // with no search.
        assertEquals(best, ImageCompress.compressToRange(photo, 0, best + 1).length);
        // Crossed bounds are refused once a search is needed.
        assertThrows(IllegalStateException.class, () -> ImageCompress.compressToRange(photo, high, low));
    }
}
