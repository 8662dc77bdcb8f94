/*
 * A BitmapDrawable that passes every bounds change through to a second delegate drawable and logs
 * it, so the delegate's bounds always match the bitmap's. Drawing is left to BitmapDrawable and
 * never touches the delegate.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

public final class BitmapWrapperDrawable extends BitmapDrawable
{
    /**
     * Both setBounds overloads dereference this, so it must be non-null whenever bounds are set.
     */
    public Drawable delegate;

    public BitmapWrapperDrawable(Resources resources, Bitmap bitmap, Drawable delegate)
    {
        super(resources, bitmap);
        this.delegate = delegate;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom)
    {
        super.setBounds(left, top, right, bottom);
        delegate.setBounds(left, top, right, bottom);
        Log.d("BitmapWrapperDrawable", "setBounds " + left + " " + top + " " + right + " " + bottom);
    }

    @Override
    public final void setBounds(Rect bounds)
    {
        super.setBounds(bounds);
        delegate.setBounds(bounds);
        Log.d("BitmapWrapperDrawable", "setBounds " + bounds);

    }
}
