/*
 * Caption helpers: removeSizeSpans clears a caption builder's size settings and strips absolute
 * and relative size spans from its text, and resolveDimension turns a stored size into pixels
 * against a video box.
 */
package app.ui2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import java.util.Objects;

import app.caption.Caption;

public final class SpannableUtil {
    public static void removeSizeSpans(Caption.Builder builder) {
        // -3.4028235E38f equals -Float.MAX_VALUE, the same value resolveDimension passes straight
        // through instead of resolving.
        builder.textSize = -3.4028235E38f;
        builder.textSizeType = Integer.MIN_VALUE;
        CharSequence charSequence = builder.text;
        if (charSequence instanceof Spanned) {
            if (!(charSequence instanceof Spannable)) {
                // A Spanned that is not Spannable is copied into a SpannableString so spans can be
                // removed; text that is not Spanned has no spans and is left as it is.
                builder.text = SpannableString.valueOf(charSequence);
            }
            CharSequence cs = builder.text;
            Objects.requireNonNull(cs);
            Spannable spannable = (Spannable) cs;
            // Only AbsoluteSizeSpan and RelativeSizeSpan instances are removed; every other span
            // on the text stays.
            for (Object obj : spannable.getSpans(0, spannable.length(), Object.class)) {
                boolean check = obj instanceof AbsoluteSizeSpan;
                if (!check) {
                    check = obj instanceof RelativeSizeSpan;
                }
                if (check) {
                    spannable.removeSpan(obj);
                }
            }
        }
    }

    /**
     * Type 0 scales by box height, 1 by box width, and 2 returns dimension as pixels; any other
     * type, or a dimension of -Float.MAX_VALUE, returns -Float.MAX_VALUE. For example, type 0 with
     * 0.05 and a height of 720 gives 36.
     */
    public static float resolveDimension(int type, float dimension, int videoBoxWidthPx, int videoBoxHeightPx) {
        if (dimension == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    return -3.4028235E38f;
                }
                return dimension;
            }
            return dimension * ((float) videoBoxWidthPx);
        }
        return dimension * ((float) videoBoxHeightPx);
    }
}
