package androidx.camera.view;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.camera.core.SurfaceRequest;

/** Preview on a SurfaceView (e) whose surface callback state is f. */
public final class d {
    public final SurfaceView e;
    public final b_2 f = new b_2(this);

    public d(SurfaceView e) {
        this.e = e;
    }

    /** Gives the view's surface to the pending request once it has the requested size. */
    public static final class b_2 {
        public final d outer;
        public SurfaceRequest f;
        public Size e;
        public Size current;
        public boolean h;

        public b_2(d outer) {
            this.outer = outer;
        }

        /** Drops the previous request; one that never got a surface is told none will come. */
        public final void a() {
            if (f != null && !h) {
                f.willNotProvideSurface();
            }
            f = null;
            e = null;
        }

        /** Provides the surface when it exists at the requested size; false when not yet. */
        public final boolean b() {
            Surface surface = outer.e.getHolder().getSurface();
            if (h || f == null || e == null || !e.equals(current) || surface == null || !surface.isValid()) {
                return false;
            }
            f.provideSurface(surface, Runnable::run, result -> { });
            h = true;
            return true;
        }
    }
}
