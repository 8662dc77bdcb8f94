/*
 * Acts as one filter controller that drives many: setting its progress records the value on itself
 * and then passes the same value to each member, so one slider moves matching parameters of
 * several filters together.
 */
package app.filter;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

import gpufilter.ControllerListener;
import gpufilter.FilterController;

public final class EffectControllerGroup extends FilterController {
   public ArrayList<FilterController> controllers;

   public EffectControllerGroup(float defaultValue, float minValue, float maxValue, float stepValue, ControllerListener listener, Collection<FilterController> members) {
      super(defaultValue, minValue, maxValue, stepValue, listener);
      // Members are copied into a new list, so later changes to the passed collection do not
      // change the group.
      this.controllers = new ArrayList<>(members);
   }

   @Override
   public final void updateProgress(float progress) {
      super.updateProgress(progress);
      Log.d("EffectControllerGroup", "progress " + progress + " for " + this.controllers.size() + " controllers");

      for (FilterController controller : this.controllers) {
         controller.updateProgress(progress);
      }

   }
}
