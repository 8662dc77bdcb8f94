/*
 * Combines filters into one by running apply through them in list order.
 */
package gpufilter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** A chain of filters: each one works on the output of the one before. */
public final class FilterList extends ImageFilter {
    public final List<ImageFilter> filters;

    public FilterList(List<ImageFilter> filters) {
        // The list is copied, so later changes to the caller's list don't reach the chain;
        // addFilter changes only this copy.
        this.filters = new ArrayList<>(filters);
    }

    public final void addFilter(ImageFilter filter) {
        filters.add(filter);
    }

    @Override
    public String getName() {
        return "FilterList";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        // An empty chain returns the source bitmap itself.
        Bitmap result = source;
        for (ImageFilter filter : filters) {
            result = filter.apply(result);
        }
        return result;
    }
}
