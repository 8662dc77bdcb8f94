/*
 * Helpers that convert media types between int values and positions: values lists 1 through count,
 * and ordinal subtracts one.
 */
package app.camera;

/**
 * The media type enum of the pickers, kept as ints: 1 is video and 2 is image.
 */
public final class EnumValues {

    private EnumValues() {
    }

    /** The first count media type values, in order: values(2) is {1, 2}. */
    public static int[] values(int count) {
        // A count of 0 returns an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** Position of a media type value in values(). */
    public static int ordinal(int value) {
        return value - 1;
    }
}
