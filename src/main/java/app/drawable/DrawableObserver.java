/*
 * LiveData observer that, for each drawable emitted, posts a CameraTask to the given handler
 * carrying the request, the drawable, the display size and the constant 6. The work therefore runs
 * on the handler's thread, not the thread that delivered the change.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Size;

import androidx.lifecycle.Observer;

import app.camera.CameraTask;

public final class DrawableObserver implements Observer<Drawable>
{
    public final DrawableRequest target;
    public final Handler handler;
    public final Size size;

    public DrawableObserver(DrawableRequest target, Handler handler, Size size)
    {
        this.target = target;
        this.handler = handler;
        this.size = size;
    }

    @Override
    public final void onChanged(Drawable object)
    {
        handler.post(new CameraTask(target, object, size, 6));
    }
}
