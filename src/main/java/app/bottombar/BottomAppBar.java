/*
 * A thin subclass that exposes public entry points to the Material bar. It computes the button's
 * horizontal shift itself and passes menu inflation and the menu shift on to the superclass.
 */
package app.bottombar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;

import com.valtelin.client.app_id_photo.cn.R;

/**
 * The Material bottom app bar with the members its listeners use: getFabTranslationX (button
 * offset for an alignment mode), pendingMenuResId (menu waiting to be inflated),
 * inflateMenuResource (inflate a menu) and getMenuTranslationX (menu offset).
 */
public class BottomAppBar extends com.google.android.material.bottomappbar.BottomAppBar {
    /**
     * Defaults to 0. This class only stores the value, and its listeners read and write it.
     */
    public int pendingMenuResId;

    public BottomAppBar(Context context) {
        super(context);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button's x translation: 0 when centered, towards the end edge in end mode (1). */
    public final float getFabTranslationX(int fabAlignmentMode) {
        if (fabAlignmentMode != FAB_ALIGNMENT_MODE_END) {
            return 0f;
        }
        int endOffset = getResources().getDimensionPixelOffset(R.dimen.mtrl_bottomappbar_fabOffsetEndMode);
        // In right-to-left layouts the end edge is on the left, so the shift is mirrored.
        boolean rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        // Half the measured width minus the end offset. For example, width 1080 and offset 60 give
        // 480, or -480 in RTL. Before measurement the width is 0, so the result is -60.
        return (getMeasuredWidth() / 2f - endOffset) * (rtl ? -1 : 1);
    }

    public final void inflateMenuResource(int menuResId) {
        inflateMenu(menuResId);
    }

    public final int getMenuTranslationX(ActionMenuView actionMenuView, int fabAlignmentMode, boolean fabAttached) {
        return getActionMenuViewTranslationX(actionMenuView, fabAlignmentMode, fabAttached);
    }
}
