package app.graph;

import android.app.Application;

import androidx.lifecycle.z_2;

public class InvalidateViewModel extends EffectViewModel {
    public String invalidateAction;

    public InvalidateViewModel(Application application, z_2 owner) {
        super(application, owner);
        // The random suffix makes the action name almost always differ between instances.
        invalidateAction = getClass() + "_" + Math.round(Math.random() * Integer.MAX_VALUE) + "_INVALIDATE";
    }
}
