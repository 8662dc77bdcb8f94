package util;

import kotlin.jvm.internal.Intrinsics;

/** Argument checks. */
public final class EmptyTarget {
    private EmptyTarget() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
