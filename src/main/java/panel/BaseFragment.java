/*
 * Provides the shared skeleton of an editor bottom panel: subclasses supply the option picture,
 * controls and selection handling, while the base inflates a list layout, wraps its RecyclerView
 * in a ListHelper and feeds that helper every list posted to optionsData. onCreateView must run
 * before onViewCreated, which registers listHelper as the observer.
 */
package panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.app_id_photo.cn.R;

import java.util.List;

import lazy.LazyHolder;
import list.ListHelper;
import option.FilterOption;
import option.ImageBinder;

/**
 * A bottom panel of the editor: a row of options, from optionsData, of which one is selected, and
 * room for the controls of the selected option.
 */
public abstract class BaseFragment extends Fragment {
    public ListHelper listHelper;
    /** The "no effect" option, keyed "ORIGIN"; its picture comes from createImageBinder. */
    public final LazyHolder<FilterOption, Context> noneOption = new LazyHolder<>(
            context -> new FilterOption("ORIGIN", R.string.ip_option_none, createImageBinder(), null));
    public final MutableLiveData<List<FilterOption>> optionsData = new MutableLiveData<>();

    public abstract ImageBinder createImageBinder();

    /** Shows the controls that fit the selected option. */
    public abstract void updateControls();

    /** The key of the option to select when the options arrive; null selects none. */
    @Nullable
    public String getSelectedKey() {
        return null;
    }

    /** Applies a choice; oldOption is null for the first one. */
    public abstract void onOptionSelected(@Nullable FilterOption oldOption, @NonNull FilterOption newOption);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_options, container, false);
        // A new helper is made for each created view, so a recreated view gets a fresh one.
        listHelper = new ListHelper((RecyclerView) view.findViewById(R.id.ip_panel_list), this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed;
        // LiveData also delivers the latest posted list when the view becomes active, so options
        // posted before the view existed still arrive.
        optionsData.observe(getViewLifecycleOwner(), listHelper);
    }
}
