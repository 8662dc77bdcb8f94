package app.camera;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import lazy.LazyHolder;

/**
 * List sources and a result listener of several screens in one class; {@code type} selects the
 * owner's type and the branch.
 */
public final class ListProvider implements LazyHolder.Factory, ObservableOnSubscribe, FragmentResultListener {
    public final Object owner;
    public final int type;

    public ListProvider(Object owner, int type) {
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
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        switch (this.type) {
            default:
                throw new IllegalStateException("no source of type " + this.type);
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (this.type) {
            default:
                throw new IllegalStateException("no result listener of type " + this.type);
        }
    }
}
