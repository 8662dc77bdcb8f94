/*
 * Base class for filter panels: subclasses supply the options, the selected key and the seek bars.
 * onCreate takes the LocalFiltersViewModel from the parent fragment's scope, and onCreateView
 * publishes loadOptions into optionsData. updateControls binds each seek bar to one controller of
 * the selected filter. Dragging a bar writes the value into the model's saved state and sets
 * requested to true, which asks the editor to render again.
 */
package selection;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtelin.client.app_id_photo.cn.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Collections;
import java.util.List;

import app.filter.FilterManager;
import app.filter.LocalFiltersViewModel;
import app.media.pick.ActionClickListener;
import gpufilter.ImageFilter;
import gpufilter.FilterController;
import option.FilterOption;
import option.ImageBinder;
import option.ResourceIcon;
import panel.BaseFragment;
import viewmodel.bridge.FragmentViewModelProviders;

/**
 * A panel of filters: its options name FilterManager filters, and the seek bars below the options
 * drive the selected filter's controllers through the editor's LocalFiltersViewModel.
 */
public abstract class BaseSelectionFragment extends BaseFragment {
    public static final int INIT_FLAG = 0;

    /** The editor's filter parameters: a seek bar writes its controller's param key here. */
    public LocalFiltersViewModel filtersModel;

    /** The seek bars, each with the view to show or hide along with it. */
    public abstract List<Pair<IndicatorSeekBar, View>> getSeekBars();

    @Nullable
    @Override
    public abstract String getSelectedKey();

    public abstract List<FilterOption> loadOptions();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the parent fragment, so sibling panels under the same parent share one filter
        // model. requireParentFragment throws when this fragment has no parent.
        filtersModel = FragmentViewModelProviders.forParentFragment(this, getArguments()).get(LocalFiltersViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs on every view creation, after the base view exists, and replaces the previous
        // option list.
        optionsData.setValue(loadOptions());
        return view;
    }

    /** The seek bar of this panel's layout, with its row. */
    public static List<Pair<IndicatorSeekBar, View>> seekBarsOf(View view) {
        // Expects the view to contain both ids. The list always holds exactly one bar, so a panel
        // using it shows at most one controller.
        return Collections.singletonList(new Pair<>((IndicatorSeekBar) view.findViewById(R.id.ip_panel_seek_bar),
                view.findViewById(R.id.ip_panel_seek_row)));
    }

    @Override
    public ImageBinder createImageBinder() {
        return new ResourceIcon(R.drawable.ip_ic_option_none);
    }

    /** Asks the editor to render its filters again. */
    public final void invalidate() {
        // setValue notifies observers on every call, even when requested is already true, so every
        // seek step triggers a render request.
        filtersModel.requested.setValue(true);
    }

    /**
     * One seek bar per controller of the selected filter, set to the controller's range and value;
     * the other bars are hidden. "ORIGIN" names no filter, so it shows none.
     */
    @Override
    public void updateControls() {
        ImageFilter filter = FilterManager.getInstance(requireContext()).getFilter(getSelectedKey());
        // A null filter becomes an empty controller array, so the loop below hides every row.
        FilterController[] controllers = filter == null ? new FilterController[0] : filter.getControllers();
        List<Pair<IndicatorSeekBar, View>> seekBars = getSeekBars();
        // Bars and controllers pair by index. With 3 bars and 2 controllers, bars 0 and 1 get
        // controllers 0 and 1, and bar 2's row is hidden.
        for (int i = 0; i < seekBars.size(); i++) {
            IndicatorSeekBar seekBar = seekBars.get(i).first;
            View row = seekBars.get(i).second;
            // Detaching the old listener first keeps the programmatic min, max and progress
            // changes below from reaching the listener of a previously bound controller.
            seekBar.setOnSeekChangeListener(null);
            if (i >= controllers.length) {
                row.setVisibility(View.GONE);
                continue;
            }
            final FilterController controller = controllers[i];
            seekBar.setMin(controller.minValue);
            seekBar.setMax(controller.maxValue);
            // A tick count of 0 means the bar shows no tick marks.
            seekBar.setTickCount(0);
            // Sets the bar to the controller's value, or its default.
            new ActionClickListener(controller, seekBar, 1).onClick(row);
            seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Each step stores the float progress under this bar's controller param key.
                    // Capturing the controller as final ties every bar to its own key.
                    filtersModel.owner.set(controller.paramKey, seekParams.progressFloat);
                    invalidate();
                }

                // Every step renders already, so a drag's start and end need nothing more.
                @Override
                public void onStartTracking() {
                }

                @Override
                public void onStopTracking() {
                }
            });
            // The row is made visible only once its bar is fully configured and listening.
            row.setVisibility(View.VISIBLE);
        }
    }
}
