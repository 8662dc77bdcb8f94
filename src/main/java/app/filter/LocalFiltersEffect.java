/*
 * Graph node that renders its input drawable through a fixed chain of filters: brightness,
 * contrast, saturation and sharpness adjustments, then a vignette selector, a blur selector and a
 * style-filter selector. The constructor builds the chain once from the shared FilterManager and
 * links each controller to a view-model parameter observed for the lifetime of the given owner.
 * createDrawable reads the three current selections, points each selector at the chosen filter or
 * at none, and renders the input bitmap on a shared GPU renderer, waiting until the result is
 * ready.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import app.idphoto.callbacks.MultiObserver;
import app.camera.SetupCallback;
import app.drawable.BitmapWrapperDrawable;
import gpu.GpuExecutor;
import gpufilter.ImageFilter;
import gpufilter.FilterController;
import gpufilter.FilterList;
import app.graph.DrawableNode;
import image.DrawableUtils;
import lazy.LazyHolder;
import app.media.pick.FragmentFunction;
import render.ControllerRenderTask;
import render.GpuRenderer;

/**
 * 局部滤镜处理
 */
public final class LocalFiltersEffect extends DrawableNode {
    /**
     * One renderer shared by all instances, created on first use.
     */
    public static LazyHolder<GpuRenderer, Void> cache = new LazyHolder<>(SetupCallback.GL_RENDERER);
    public LocalFiltersViewModel state;
    public FilterList chain;
    public FilterGroupSelector vignetteGroup;
    public FilterGroupSelector blurGroup;
    // filterGroup 滤镜组
    public FilterGroupSelector filterGroup;
    // manager 滤镜管理器
    public FilterManager manager;

    public LocalFiltersEffect(Context context, LifecycleOwner lifecycleOwner, LocalFiltersViewModel state) {
        super(state.nodes);
        new HashMap<>();
        this.state = state;
        this.manager = FilterManager.getInstance(context);
        String[] adjustNames = new String[]{"BRIGHTNESS", "CONTRAST", "SATURATION",
            "SHARPNESS"};
        Log.d("LocalFiltersEffect", "10");
        ArrayList<ImageFilter> adjustFilters = new ArrayList<>();

        for (int index = 0; index < 4; ++index) {
            String filterName = adjustNames[index];
            ImageFilter filter = this.manager.getFilter(filterName);
            adjustFilters.add(filter);

            for (FilterController controller : filter.getControllers()) {
                String paramKey = controller.paramKey;
                float value = controller.value;
                // The adjust filters seed their parameters with each controller's current value,
                // not its default.
                state.paramValues.put(paramKey, value);
            }

            this.observeFilter(lifecycleOwner, filter, state);
        }

        Log.d("LocalFiltersEffect", "11");
        this.chain = new FilterList(adjustFilters);
        Log.d("LocalFiltersEffect", "12");
        List groupFilters = (List) Arrays.stream(new String[]{"VIGNETTE_BLACK", "VIGNETTE_PINK"})
                                 .map(new DispatchFunction(this.manager, 0)).collect(Collectors.toList());
        Log.d("LocalFiltersEffect", "vignette select before ");
        this.vignetteGroup = new FilterGroupSelector(groupFilters, "VIGNETTE");
        Log.d("LocalFiltersEffect", "vignette select end ");
        // Registering before copyParams and observeFilter matters: register gives the selector's
        // controller groups their keys, such as "LF_PARAM_VIGNETTE_0", and the later calls read
        // those keys.
        this.manager.register("VIGNETTE", this.vignetteGroup);
        this.copyParams(this.vignetteGroup, state);
        this.observeFilter(lifecycleOwner, this.vignetteGroup, state);
        this.chain.addFilter(this.vignetteGroup);
        groupFilters = (List) Arrays.stream(new String[]{"GAUSSIAN", "ZOOM"}).map(new FragmentFunction(this.manager, 1)).collect(Collectors.toList());
        // The blur selector follows the same register, copy and observe order.
        this.blurGroup = new FilterGroupSelector(groupFilters, "BLUR");
        this.manager.register("BLUR", this.blurGroup);
        this.copyParams(this.blurGroup, state);
        this.observeFilter(lifecycleOwner, this.blurGroup, state);
        this.chain.addFilter(this.blurGroup);
        groupFilters = (List) Arrays.stream(new String[]{"SWEET", "WARM", "SAKURA", "TENDER", "SUNRISE", "SUNSET", "BEAUTY", "FAIRYTALE", "WHITE_CAT", "BLACK_CAT", "SKIN_WHITEN", "SKIN_HEALTHY",
                                                  "ROMANCE", "ANTIQUE", "NOSTALGIA", "CALM", "LATTE", "COOL", "EMERALD", "EVERGREEN"})
                                 .map(new DispatchFunction(this.manager, 1)).collect(Collectors.toList());
        // Each style filter gets its own parameters stored and observed before grouping, under the
        // keys FilterManager gave it.
        groupFilters.forEach(new FilterSetupConsumer(this, state, lifecycleOwner));
        // This selector reports "SAKURA" from getName but is registered as "Filter", so its group
        // keys take the form "LF_PARAM_Filter_0".
        this.filterGroup = new FilterGroupSelector(groupFilters, "SAKURA");
        this.manager.register("Filter", this.filterGroup);
        this.copyParams(this.filterGroup, state);
        this.observeFilter(lifecycleOwner, this.filterGroup, state);
        this.chain.addFilter(this.filterGroup);
    }

    @Override
    public final Drawable createDrawable() {
        Drawable input = this.findDrawable("KEY_INPUT_LOCAL_FILTERS");
        if (input == null) {
            throw new IllegalStateException("no input found for KEY_INPUT_LOCAL_FILTERS");
        } else {
            // An absent or "ORIGIN" selection clears selectedKey, so the selector draws its
            // passthrough default. Otherwise the stored manager key is turned into that filter's
            // getName value, which is what the selector indexes by; a key the manager does not
            // know throws NullPointerException.
            String selectKey = this.state.owner.getLiveData("KEY_VIGNETTE_SELECT", "ORIGIN").getValue();
            if ("ORIGIN".equals(selectKey)) {
                this.vignetteGroup.selectedKey = null;
            } else {
                ImageFilter vignette = this.manager.getFilter(selectKey);
                Log.d("LocalFiltersEffect", "vignette filter " + vignette + " select id" + selectKey);
                this.vignetteGroup.selectedKey = vignette.getName();
            }

            selectKey = this.state.owner.getLiveData("KEY_BLUR_SELECT", "ORIGIN").getValue();
            Log.d("LocalFiltersEffect", "blur select " + selectKey);
            if ("ORIGIN".equals(selectKey)) {
                this.blurGroup.selectedKey = null;
            } else {
                this.blurGroup.selectedKey = this.manager.getFilter(selectKey).getName();
            }

            selectKey = this.state.owner.getLiveData("KEY_FILTER_SELECT", "ORIGIN").getValue();
            Log.d("LocalFiltersEffect", "filter select " + selectKey);
            if ("ORIGIN".equals(selectKey)) {
                this.filterGroup.selectedKey = null;
            } else {
                this.filterGroup.selectedKey = this.manager.getFilter(selectKey).getName();
            }

            // The shared renderer is created with a null argument on first use.
            GpuRenderer renderer = cache.get(null);
            Log.d("LocalFiltersEffect",
                    "input: " + input + " " + input.getIntrinsicWidth() + " " + input.getIntrinsicHeight());
            Bitmap bitmap = DrawableUtils.toBitmap(input);
            if (bitmap == null) {
                throw new IllegalStateException("can not gen bitmap from drawable " + input);
            } else {
                renderer.setImage(bitmap);
                FilterList filterChain = this.chain;
                // Runs the whole chain on the renderer's handler thread and waits for the bitmap.
                Bitmap result = GpuExecutor.runAndWait(renderer.handler, new ControllerRenderTask(renderer, filterChain));
                // The result is wrapped together with the original input drawable.
                return new BitmapWrapperDrawable(this.state.getApplication().getResources(), result, input);
            }
        }
    }

    public final void observeFilter(LifecycleOwner lifecycleOwner, ImageFilter filter, final LocalFiltersViewModel viewModel) {
        // Each controller is observed under its paramKey, so keys must already be set; LiveData
        // drops these observers once the lifecycle owner is destroyed.
        for (FilterController controller : filter.getControllers()) {
            String param = controller.paramKey;
            LiveData<Float> paramData = viewModel.getParam(param);
            MultiObserver observer = new MultiObserver(param, controller, 2);
            paramData.observe(lifecycleOwner, observer);
        }

    }

    public final void copyParams(ImageFilter filter, final LocalFiltersViewModel viewModel) {
        for (FilterController controller : filter.getControllers()) {
            String param = controller.paramKey;
            float defaultValue = controller.defaultValue;
            // Stores the default as the initial value that getParam passes along for this key.
            viewModel.paramValues.put(param, defaultValue);
        }

    }
}
