package gpufilter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** A chain of filters: each one works on the output of the one before. */
public final class FilterList extends BitmapSource {
    public final List<BitmapSource> filters;

    public FilterList(List<BitmapSource> filters) {
        this.filters = new ArrayList<>(filters);
    }

    public final void addFilter(BitmapSource filter) {
        filters.add(filter);
    }

    @Override
    public String getName() {
        return "FilterList";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        Bitmap result = source;
        for (BitmapSource filter : filters) {
            result = filter.apply(result);
        }
        return result;
    }
}
