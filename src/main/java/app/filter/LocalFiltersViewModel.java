/*
 * View model for filter parameters: paramValues maps each parameter key to an initial value, and
 * getParam returns the owner's LiveData for that key, started from that value.
 */
package app.filter;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import app.graph.InvalidateViewModel;

public final class LocalFiltersViewModel extends InvalidateViewModel {
   public HashMap paramValues;

   public LocalFiltersViewModel(Application application, SavedStateHandle savedState) {
      super(application, savedState);
      this.paramValues = new HashMap<>();
      new HashMap<>();
      new MutableLiveData<>();
   }

   public final LiveData<Float> getParam(String key) {
      Float value = (Float) this.paramValues.get(key);
      // A key with no stored value starts at 0.
      return this.owner.getLiveData(key, value != null ? value.floatValue() : 0.0F);
   }
}
