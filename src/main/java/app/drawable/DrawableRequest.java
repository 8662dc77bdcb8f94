/*
 * Connects a LiveData drawable source to a lifecycle owner by subscribing a DrawableObserver in
 * the constructor. Each drawable emitted while the owner is active is handed to the handler, and
 * LiveData removes the subscription when the owner is destroyed. LiveData.observe must be called
 * on the main thread, so this constructor must be too.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class DrawableRequest
{
    public LifecycleOwner owner;
    public MutableLiveData<Bitmap> bitmapData = new MutableLiveData<>();

    public DrawableRequest(LiveData<Drawable> drawableInput, Size displaySize, LifecycleOwner owner, Handler handler)
    {
        this.owner = owner;

        drawableInput.observe(owner, new DrawableObserver(this, handler, displaySize));
    }
}
