// Stand-in for ExoPlayer's spherical GL surface view (ExoPlayer is not served): the surface pair and listeners that DispatchRunnable swaps.
package s5;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class h_2 {
    public final CopyOnWriteArrayList<b_2> e = new CopyOnWriteArrayList<>();
    public SurfaceTexture k;
    public Surface l;

    /** Told when a new video surface exists. */
    public interface b_2 {
        void a();
    }
}
