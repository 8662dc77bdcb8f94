package app.camera;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentResultListener;
import androidx.preference.Preference;

import io.reactivex.rxjava3.functions.Consumer;
import lazy.LazyHolder;

/**
 * Callbacks of several screens in one class; {@code type} selects the owner's type and the branch.
 */
public final class ListProviderFactory implements LazyHolder.Factory, Consumer, Toolbar.OnMenuItemClickListener,
        FragmentResultListener, Preference.OnPreferenceClickListener {
    public final Object owner;
    public final int type;

    public ListProviderFactory(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final Object create(Object arg) {
        switch (this.type) {
            default:
                throw new IllegalStateException("no factory of type " + this.type);
        }
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            default:
                throw new IllegalStateException("no consumer of type " + this.type);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.type) {
            default:
                return false;
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (this.type) {
            default:
                throw new IllegalStateException("no result listener of type " + this.type);
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            default:
                return false;
        }
    }
}
