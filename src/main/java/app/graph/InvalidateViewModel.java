package app.graph;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

public class InvalidateViewModel extends EffectViewModel {
    public String invalidateAction;
    /** Saved under invalidateAction; true asks the owner to run this model's effects again. */
    public MutableLiveData<Boolean> requested;

    public InvalidateViewModel(Application application, SavedStateHandle owner) {
        super(application, owner);
        // The random suffix makes the action name almost always differ between instances.
        invalidateAction = getClass() + "_" + Math.round(Math.random() * Integer.MAX_VALUE) + "_INVALIDATE";
        requested = owner.getLiveData(invalidateAction, false);
    }
}
