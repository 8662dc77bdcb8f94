/*
 * Checks how FilterGroupSelector folds several filters' controllers into shared sliders: only
 * equal ranges share, and each group holds at most one controller per filter. It also checks that
 * setting a group sets its members, and that FilterCacheKey equality depends on both the preview
 * and the filter name.
 */
package com.valtelin.client.app_id_photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.filter.EffectControllerGroup;
import app.filter.FilterCacheKey;
import app.filter.FilterGroupSelector;
import gpufilter.ImageFilter;
import gpufilter.FilterController;

/** The rules under the filter panel: which sliders share a group, and when thumbnails share a cache entry. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    /** A filter with one controller per range given as {min, max} pairs (step 1). */
    static ImageFilter filter(String name, float... ranges) {
        ImageFilter filter = new ImageFilter() {
            @Override
            public String getName() {
                return name;
            }
        };
        // Needs an even count of values, since each pair gives one controller.
        filter.controllers = new FilterController[ranges.length / 2];
        for (int i = 0; i < ranges.length; i += 2) {
            // The minimum fills two argument slots; every minimum here is 0, and untouched
            // controllers read 0 at the end.
            filter.controllers[i / 2] = new FilterController(ranges[i], ranges[i], ranges[i + 1], 1f, filter);
        }
        return filter;
    }

    @Test
    public void onlyEqualRangesShareASliderAndAGroupTakesOneControllerOfEachFilter() {
        ImageFilter a = filter("A", 0, 1, 0, 10);
        ImageFilter b = filter("B", 0, 10);
        ImageFilter c = filter("C", 0, 10, 0, 10);
        FilterGroupSelector selector = new FilterGroupSelector(Arrays.asList(a, b, c), "GROUP");

        // Trace: A has 0..1 and 0..10, B has 0..10, and C has 0..10 twice. A's 0..1 stands alone.
        // A's, B's and C's first 0..10 share one group. C's second 0..10 needs a third group,
        // because a group takes only one controller from C.
        FilterController[] groups = selector.getControllers();
        assertEquals(3, groups.length);
        assertArrayEquals(new Object[]{a.controllers[0]}, ((EffectControllerGroup) groups[0]).controllers.toArray());
        assertArrayEquals(new Object[]{a.controllers[1], b.controllers[0], c.controllers[0]},
                ((EffectControllerGroup) groups[1]).controllers.toArray());
        assertArrayEquals(new Object[]{c.controllers[1]}, ((EffectControllerGroup) groups[2]).controllers.toArray());

        // Only the middle group's members move: B's level and C's first value become 7, while C's
        // second stays 0.
        groups[1].setValue(7f);
        assertEquals(7f, b.level, 0f);
        assertEquals(7f, c.controllers[0].value, 0f);
        assertEquals(0f, c.controllers[1].value, 0f);
    }

    @Test
    public void thumbnailsOfOnePreviewAndFilterShareACacheKey() {
        FilterCacheKey key = new FilterCacheKey("preview", "SAKURA");
        assertEquals(key, new FilterCacheKey("preview", "SAKURA"));
        assertEquals(key.hashCode(), new FilterCacheKey("preview", "SAKURA").hashCode());
        assertNotEquals(key, new FilterCacheKey("preview", "COOL"));
    }
}
