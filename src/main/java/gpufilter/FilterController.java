/*
 * Holds one parameter's range and value, and pushes every change to its single listener.
 */
package gpufilter;

/**
 * One adjustable parameter of a filter: its range, step and current value. The value starts at the
 * default; paramKey is the saved-state key FilterManager gives it.
 */
public class FilterController {
    public float defaultValue;
    public float minValue;
    public float maxValue;
    public float stepValue;
    /**
     * A boxed Float while the other fields are primitives. The constructor sets it, so it starts
     * non-null.
     */
    public Float value;
    public String paramKey;
    public ControllerListener listener;

    /**
     * The value is set straight to the default without calling the listener, so the listener hears
     * only later changes. The listener is later called with no null check, so it must be given
     * here.
     */
    public FilterController(float defaultValue, float minValue, float maxValue, float stepValue, ControllerListener listener) {
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.listener = listener;
        this.value = defaultValue;
    }

    /** Stores the value and passes it on to the listener. */
    public void updateProgress(float progress) {
        this.value = progress;
        this.listener.onValueChanged(this, progress);
    }

    /**
     * Takes the same path as updateProgress. Neither method clamps the value to min and max or
     * rounds it to the step.
     */
    public void setValue(float value) {
        updateProgress(value);
    }
}
