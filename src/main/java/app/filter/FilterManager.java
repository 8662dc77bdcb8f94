/*
 * Process-wide registry mapping names to filter instances, built once through getInstance. The
 * constructor creates the built-in filters, several from one class with different numeric
 * arguments, and then gives each controller a parameter key built from the registered name and the
 * controller's position. register adds or replaces a filter the same way, so its keys follow the
 * name it is registered under. The map is concurrent, so lookups may run while another thread
 * registers.
 */
package app.filter;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import gpufilter.ImageFilter;
import gpufilter.FilterController;
import presets.BeautyFilter;
import presets.BrightnessFilter;
import presets.ColorMatrixFilter;
import presets.ContrastFilter;
import presets.FairytaleFilter;
import presets.GaussianFilter;
import presets.NostalgiaFilter;
import presets.SakuraFilter;
import presets.SaturationFilter;
import presets.SharpnessFilter;
import presets.SkinHealthyFilter;
import presets.SkinWhitenFilter;
import presets.SunriseFilter;
import presets.SunsetFilter;
import presets.TenderFilter;
import presets.TintFilter;
import presets.ToneFilter;
import presets.VignetteBlackFilter;
import presets.VignettePinkFilter;
import presets.ZoomFilter;

public final class FilterManager {
   /**
    * volatile lets other threads see the fully built manager once the double-checked lock in
    * getInstance publishes it.
    */
   public static volatile FilterManager instance;
   public ConcurrentHashMap<String, ImageFilter> filters;

   public final void assignParamKeys(String name, ImageFilter filter) {
      FilterController[] controllers = filter.getControllers();

      for (int index = 0; index < controllers.length; ++index) {
         // Example: the first controller of the filter under "BRIGHTNESS" gets
         // "LF_PARAM_BRIGHTNESS_0"; a selector registered as "VIGNETTE" gives its groups
         // "LF_PARAM_VIGNETTE_0", "LF_PARAM_VIGNETTE_1" and so on. Existing keys are overwritten.
         controllers[index].paramKey = "LF_PARAM_" + name + "_" + index;
      }

   }

   public FilterManager(Context context) {
      this.filters = new ConcurrentHashMap<>();
      this.filters.put("BRIGHTNESS", new BrightnessFilter());
      this.filters.put("CONTRAST", new ContrastFilter());
      this.filters.put("SATURATION", new SaturationFilter());
      this.filters.put("SHARPNESS", new SharpnessFilter());
      this.filters.put("VIGNETTE_BLACK", new VignetteBlackFilter());
      this.filters.put("VIGNETTE_PINK", new VignettePinkFilter());
      this.filters.put("GAUSSIAN", new GaussianFilter());
      this.filters.put("ZOOM", new ZoomFilter());
      this.filters.put("SWEET", new TintFilter(context, 1));
      this.filters.put("WARM", new TintFilter(context, 2));
      this.filters.put("SAKURA", new SakuraFilter());
      this.filters.put("TENDER", new TenderFilter(context));
      this.filters.put("SUNRISE", new SunriseFilter(context));
      this.filters.put("SUNSET", new SunsetFilter(context));
      this.filters.put("BEAUTY", new BeautyFilter());
      this.filters.put("FAIRYTALE", new FairytaleFilter(context));
      this.filters.put("WHITE_CAT", new ColorMatrixFilter(1));
      this.filters.put("BLACK_CAT", new ToneFilter(0));
      this.filters.put("SKIN_WHITEN", new SkinWhitenFilter());
      this.filters.put("SKIN_HEALTHY", new SkinHealthyFilter(context));
      this.filters.put("ROMANCE", new ToneFilter(4));
      this.filters.put("ANTIQUE", new ColorMatrixFilter(0));
      this.filters.put("NOSTALGIA", new NostalgiaFilter());
      this.filters.put("CALM", new TintFilter(context, 0));
      this.filters.put("LATTE", new ToneFilter(3));
      this.filters.put("COOL", new ToneFilter(1));
      this.filters.put("EMERALD", new ColorMatrixFilter(2));
      this.filters.put("EVERGREEN", new ToneFilter(2));

      // Each key depends only on its own entry, so the map's iteration order does not change the
      // result.
      for (Map.Entry<String, ImageFilter> entry : this.filters.entrySet()) {
         this.assignParamKeys(entry.getKey(), entry.getValue());
      }

   }

   public static FilterManager getInstance(Context context) {
      // The context is used only by the call that builds the manager; later calls return the same
      // instance and ignore theirs.
      if (instance == null) {
         synchronized (FilterManager.class) {
            if (instance == null) {
               instance = new FilterManager(context);
            }
         }
      }
      return instance;
   }

   public final void register(String name, ImageFilter filter) {
      // An entry with the same name is replaced; the old filter's controllers keep the keys they
      // had.
      this.filters.put(name, filter);
      this.assignParamKeys(name, filter);
   }

   public final ImageFilter getFilter(String name) {
      // Returns null for an unregistered name; ConcurrentHashMap throws NullPointerException for a
      // null name.
      return this.filters.get(name);
   }
}
