/*
 * Inherits all of LowerSizeListener's reading and checks unchanged; it is a separate type so the
 * upper field gets its own listener with its own helper.
 */
package listeners;

import com.valtelin.client.app_id_photo.IPCompressFragment;

import app.idphoto.callbacks.CompressStateUpdater;
import input.InputLayoutHelper;

/**
 * The upper KB bound of the compress screen: read like the lower one; the updater compares the two.
 */
public final class HigherSizeListener extends LowerSizeListener {
    public HigherSizeListener(IPCompressFragment fragment, InputLayoutHelper helper, CompressStateUpdater updater) {
        super(fragment, helper, updater);
    }
}
