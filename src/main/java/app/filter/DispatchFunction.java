/*
 * Maps one input to a result according to the mode fixed at construction, so one Function class
 * can serve several Stream.map calls. Modes 0 and 1 look the key up as a filter name; any other
 * mode opens a media-pick screen instead.
 */
package app.filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.CFPickMediaFragment;

import java.util.function.Function;

import app.media.pick.PickFragment;

public final class DispatchFunction implements Function {
    public final int mode;
    public final Object target;

    @Override
    public final Object apply(Object key) {
        // The cast of target follows the mode: it must be a FilterManager for modes 0 and 1 and
        // the pick fragment otherwise, or a ClassCastException is thrown.
        switch (mode) {
            case 0:
                return ((FilterManager) target).getFilter((String) key);
            case 1:
                return ((FilterManager) target).getFilter((String) key);
            default: {
                // The key is ignored here; the new fragment gets its media type argument before it
                // is shown and is then returned.
                CFPickMediaFragment fragment = (CFPickMediaFragment) target;
                Fragment pickFragment = new PickFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("KEY_MEDIA_TYPE", 0);
                pickFragment.setArguments(arguments);
                fragment.showFragment(pickFragment);
                return pickFragment;
            }
        }
    }

    public DispatchFunction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
