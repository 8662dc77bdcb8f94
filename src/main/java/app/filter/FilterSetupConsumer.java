/*
 * Prepares one filter taken from a stream for the local-filters screen: each controller's default
 * is stored as the initial parameter value, then the parameters are observed so changes reach the
 * controllers. The storing must come first, because observeFilter reads those stored values
 * through getParam.
 */
package app.filter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.util.function.Consumer;

import gpufilter.ImageFilter;

public final class FilterSetupConsumer implements Consumer {
   public final LocalFiltersEffect owner;
   public final LocalFiltersViewModel viewModel;
   public final LifecycleOwner lifecycleOwner;

   public FilterSetupConsumer(LocalFiltersEffect owner, LocalFiltersViewModel viewModel, LifecycleOwner lifecycleOwner) {
      this.owner = owner;
      this.viewModel = viewModel;
      this.lifecycleOwner = lifecycleOwner;
   }

   @Override
   public final void accept(Object item) {
      ImageFilter filter = (ImageFilter) item;
      Log.d("LocalFiltersEffect", "set up filter " + filter.getName());
      this.owner.copyParams(filter, this.viewModel);
      this.owner.observeFilter(this.lifecycleOwner, filter, this.viewModel);
   }
}
