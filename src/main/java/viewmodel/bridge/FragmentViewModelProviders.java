/*
 * Static factories that pair a ViewModelProvider with one store owner: the activity, the fragment
 * or its parent. The same object serves as the store owner and the saved-state owner, so every
 * user of a scope shares one view model per class. args seed that view model's SavedStateHandle
 * only when the view model is first created.
 */
package viewmodel.bridge;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

/**
 * View model providers of a fragment's scopes. Each one builds its view models with a
 * SavedStateHandle seeded from the given arguments.
 */
public final class FragmentViewModelProviders {

    private FragmentViewModelProviders() {
    }

    /** Scope of the host activity: shared by every fragment of it. */
    public static ViewModelProvider forActivity(Fragment fragment, Bundle args) {
        return new ViewModelProvider(fragment.requireActivity(), new SavedStateViewModelFactory(
                fragment.requireActivity().getApplication(), fragment.requireActivity(), args));
    }

    /** Scope of the fragment itself. */
    public static ViewModelProvider forFragment(Fragment fragment, Bundle args) {
        return new ViewModelProvider(fragment, new SavedStateViewModelFactory(
                fragment.requireActivity().getApplication(), fragment, args));
    }

    /** Scope of the parent fragment: shared with it and its other children. */
    public static ViewModelProvider forParentFragment(Fragment fragment, Bundle args) {
        // requireParentFragment throws when the fragment is not nested inside another fragment.
        Fragment parent = fragment.requireParentFragment();
        return new ViewModelProvider(parent, new SavedStateViewModelFactory(
                fragment.requireActivity().getApplication(), parent, args));
    }
}
