/*
 * A ControllerListener whose callback does nothing, for controllers whose value is not applied
 * through this listener.
 */
package listeners;

import gpufilter.ControllerListener;
import gpufilter.FilterController;

/** A listener for controllers that drive no filter themselves, such as the group sliders. */
public final class EmptyTarget implements ControllerListener {
    @Override
    public void onValueChanged(FilterController controller, float value) {
        // A group forwards its value to its members; there is nothing to set here.
    }
}
