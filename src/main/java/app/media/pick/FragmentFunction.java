package app.media.pick;

import android.os.Bundle;

import com.valtelin.client.component.fragment.CFPickMediaFragment;

import app.filter.FilterManager;

import java.util.Objects;
import java.util.function.Function;

/**
 * Kind 0 opens a new PickFragment with KEY_MEDIA_TYPE 1, which PickFragment treats as image, and
 * returns it. Other kinds look up a filter by its name.
 */
public final class FragmentFunction implements Function {
    public final int kind;
    public final Object owner;

    public FragmentFunction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                CFPickMediaFragment owner = (CFPickMediaFragment) this.owner;
                Objects.requireNonNull(owner);
                PickFragment fragment = new PickFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_MEDIA_TYPE", 1);
                fragment.setArguments(bundle);
                owner.showFragment(fragment);
                return fragment;
            }
            default: {
                return ((FilterManager) this.owner).getFilter((String) object);
            }
        }
    }
}
