/*
 * Callback that a FilterController calls with itself and the new value on each change.
 */
package gpufilter;

/** Told by a controller when its value changes. */
public interface ControllerListener {
    void onValueChanged(FilterController controller, float value);
}
