package util;

/**
 * Size, unit and geometry helpers shared by the screens (also called as viewutil.RectMath,
 * geometry.RectMath and math.RectMath in the first commit: those callers point here).
 */
public final class RectMath {

    private RectMath() {
    }
}
