/*
 * Adapts Glide's CustomTarget so subclasses receive only the loaded resource: the two-argument
 * callback is final and forwards to the one-argument abstract method, dropping the transition.
 */
package loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands over the loaded resource without its transition.
 */
public abstract class DrawableTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(T resource);

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource);
    }
}
