package app.bottombar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;

import com.valtelin.client.app_id_photo.cn.R;

/**
 * The Material bottom app bar with the members its listeners use: F (button offset for an
 * alignment mode), h0 (menu waiting to be inflated), p (inflate a menu) and E (menu offset).
 */
public class BottomAppBar extends com.google.android.material.bottomappbar.BottomAppBar {
    public int h0;

    public BottomAppBar(Context context) {
        super(context);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button's x translation: 0 when centered, towards the end edge in end mode (1). */
    public final float F(int fabAlignmentMode) {
        if (fabAlignmentMode != FAB_ALIGNMENT_MODE_END) {
            return 0f;
        }
        int endOffset = getResources().getDimensionPixelOffset(R.dimen.mtrl_bottomappbar_fabOffsetEndMode);
        boolean rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        return (getMeasuredWidth() / 2f - endOffset) * (rtl ? -1 : 1);
    }

    public final void p(int menuResId) {
        inflateMenu(menuResId);
    }

    public final int E(ActionMenuView actionMenuView, int fabAlignmentMode, boolean fabAttached) {
        return getActionMenuViewTranslationX(actionMenuView, fabAlignmentMode, fabAttached);
    }
}
