/*
 * Static helpers used across the screens: a download status transition check and a main-thread
 * check. Others produce photo config titles, print sizes in millimetres at a given dpi, and file
 * size limit text. The rest fit, crop and map rectangles between relative and absolute
 * coordinates.
 */
package util;

/**
 * Size, unit and geometry helpers shared by the screens.
 */
public final class RectMath {

    private RectMath() {
    }

    /**
     * Whether a download session may move from status from to status to: completed (4), failed
     * (5) and canceled (6) are final; any other status may change to a different one.
     */
    public static boolean isValidTransition(int from, int to) {
        // For example, 2 to 3 is allowed, 3 to 3 is not, and 4 to any status is not.
        return from != to && from != 4 && from != 5 && from != 6;
    }

    /** Whether the caller runs on the main thread. */
    public static boolean isMainThread() {
        return android.os.Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Title of a photo config: the string resource named by nameResKey, else its name. */
    public static String getTitle(android.content.Context context,
            com.valtelin.client.id_photo.domain.IP$PhotoConfig config) {
        return getTitle(context, config.getNameResKey(), config.getName());
    }

    /** The string resource named nameResKey if there is one, else name. */
    public static String getTitle(android.content.Context context, String nameResKey, String name) {
        // An empty key skips the lookup. A key naming no string resource, for which getIdentifier
        // returns 0, also falls back to name.
        if (!nameResKey.isEmpty()) {
            int resId = context.getResources().getIdentifier(nameResKey, "string",
                    context.getPackageName());
            if (resId != 0) {
                return context.getString(resId);
            }
        }
        return name;
    }

    /** px at dpi in mm, one decimal; "0" for a dpi of 0 or less. */
    public static String pxToMm(int px, int dpi) {
        if (dpi <= 0) {
            return "0";
        }
        // Locale.ROOT keeps the dot as the decimal separator. For example, 413 px at 300 dpi is
        // 413 * 25.4 / 300 = 34.97, printed as "35.0".
        return String.format(java.util.Locale.ROOT, "%.1f", px * 25.4 / dpi);
    }

    /** px at dpi in whole mm: the inverse of the custom form's mm-to-px conversion. */
    public static int scaleValue(int px, int dpi) {
        // Expects a dpi above 0. The value is rounded half up, so 413 px at 300 dpi, which is
        // 34.97 mm, gives 35.
        return (int) Math.round(px * 25.4 / dpi);
    }

    /** Print size of a config in whole mm, e.g. "35x45mm". */
    public static String formatSize(com.valtelin.client.id_photo.domain.IP$PhotoConfig config) {
        // For example, 413x531 px at 300 dpi gives 35x45mm, because 531 px is 44.96 mm.
        return scaleValue(config.getWidth(), config.getDpi()) + "x"
                + scaleValue(config.getHeight(), config.getDpi()) + "mm";
    }

    /**
     * File size limits of a config in KB (minKBs 0 and maxKBs -1 mean none), e.g. "20-200KB",
     * "≥20KB" or "≤240KB"; noLimits when it has neither.
     */
    public static String formatExtra(com.valtelin.client.id_photo.domain.IP$PhotoConfig config,
            String noLimits) {
        int min = config.getMinKBs();
        int max = config.getMaxKBs();
        // A min of 20 with a max of 200 gives "20-200KB", and a min of 0 with a max of 240 gives
        // "≤240KB". A min of 20 with a max of -1 gives "≥20KB". A max of 0 counts as a limit and
        // gives "≤0KB".
        if (min > 0 && max >= 0) {
            return min + "-" + max + "KB";
        } else if (min > 0) {
            return "≥" + min + "KB";
        } else if (max >= 0) {
            return "≤" + max + "KB";
        }
        return noLimits;
    }

    /** src scaled to fit inside dst with its aspect ratio kept, centred in dst. */
    public static android.graphics.RectF fitInside(android.graphics.RectF src, android.graphics.RectF dst) {
        // The smaller ratio makes both sides fit. A 100x200 src in a 400x400 dst scales by 2 to
        // 200x400, with its left edge at 100.
        float scale = Math.min(dst.width() / src.width(), dst.height() / src.height());
        return centered(src, dst, scale);
    }

    /** src scaled to cover dst with its aspect ratio kept, centred on dst. */
    public static android.graphics.RectF centerCrop(android.graphics.RectF src, android.graphics.RectF dst) {
        // The larger ratio makes both sides cover. The same 100x200 src in a 400x400 dst scales by
        // 4 to 400x800, overhanging dst by 200 above and 200 below.
        float scale = Math.max(dst.width() / src.width(), dst.height() / src.height());
        return centered(src, dst, scale);
    }

    private static android.graphics.RectF centered(android.graphics.RectF src, android.graphics.RectF dst, float scale) {
        float width = src.width() * scale;
        float height = src.height() * scale;
        return new android.graphics.RectF(dst.centerX() - width / 2, dst.centerY() - height / 2,
                dst.centerX() + width / 2, dst.centerY() + height / 2);
    }

    /** rel in fractions of ref, e.g. left 0.25 of a ref from 100 to 500 is 200. */
    public static android.graphics.RectF toAbsolute(android.graphics.RectF rel, android.graphics.RectF ref) {
        return new android.graphics.RectF(ref.left + rel.left * ref.width(), ref.top + rel.top * ref.height(),
                ref.left + rel.right * ref.width(), ref.top + rel.bottom * ref.height());
    }

    /** Euclidean distance of two points {x, y}. */
    public static double distance(double[] a, double[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
