/*
 * Turns each text change of a KB field into the watcher's state and value, shows an error for
 * numbers outside MIN_KB..MAX_KB, and always finishes by running the updater.
 */
package listeners;

import com.valtelin.client.app_id_photo.IPCompressFragment;
import com.valtelin.client.app_id_photo.cn.R;

import app.idphoto.callbacks.CompressStateUpdater;
import input.InputLayoutHelper;
import input.SizeTextWatcher;

/**
 * Reads the lower KB bound of the compress screen into its watcher (the bounds of the export sheet:
 * 5 to 2048 KB), marks an out-of-range number on the field and lets the updater set the button and
 * the other hints.
 */
public class LowerSizeListener implements SizeTextWatcher.Listener {
    public static final int MIN_KB = 5;
    public static final int MAX_KB = 2048;

    public final IPCompressFragment fragment;
    public final InputLayoutHelper helper;
    public final CompressStateUpdater updater;

    public LowerSizeListener(IPCompressFragment fragment, InputLayoutHelper helper, CompressStateUpdater updater) {
        this.fragment = fragment;
        this.helper = helper;
        this.updater = updater;
    }

    @Override
    public void onSizeChanged(SizeTextWatcher watcher, CharSequence text) {
        // An empty field gets state 0 and value -1, and no hint is set on this path.
        if (text.length() == 0) {
            watcher.state = 0;
            watcher.value = -1;
        } else {
            // parseInt throws a NumberFormatException on text that isn't an int, such as
            // 3000000000, which is beyond the int range.
            watcher.value = Integer.parseInt(text.toString());
            // Both bounds are inclusive: 5 and 2048 are in range, while 4 and 2049 give state 2.
            if (watcher.value < MIN_KB || watcher.value > MAX_KB) {
                watcher.state = 2;
                helper.setError(fragment.getString(R.string.ip_error_kb_range, MIN_KB, MAX_KB));
            } else {
                // An in-range number sets state 1 without changing any hint here.
                watcher.state = 1;
            }
        }
        // The updater runs on every change, including an empty field, and only after state and
        // value are written, so it reads the new values.
        updater.run();
    }
}
