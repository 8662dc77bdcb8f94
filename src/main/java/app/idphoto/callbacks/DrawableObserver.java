/*
 * LiveData observer that loads each new drawable into the export dialog's preview image through
 * Glide, using the context passed in.
 */
package app.idphoto.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.client.app_id_photo.ExportSheetDialog;

import java.util.Objects;

public final class DrawableObserver implements Observer {
    public final ExportSheetDialog fragment;
    public final Context context;

    public DrawableObserver(ExportSheetDialog exportSheetDialog, Context context) {
        this.fragment = exportSheetDialog;
        this.context = context;
    }

    @Override
    public final void onChanged(Object value) {
        ExportSheetDialog exportSheetDialog = this.fragment;
        Context context = this.context;
        Drawable drawable = (Drawable) value;
        Objects.requireNonNull(exportSheetDialog);
        // A null value leaves the current preview in place instead of clearing it.
        if (drawable != null) {
            Glide.with(context).load(drawable).into(exportSheetDialog.binding.previewImage);
        }
    }
}
