package app.idphoto.callbacks;

import android.content.Context;

import com.valtelin.client.app_id_photo.ExportSheetDialog;

import image.DrawableUtils;
import image.ImageCompress;
import image.MediaStoreUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.IOException;

/**
 * Export job. It compresses the current photo to the given width and height range, saves it to the
 * gallery, and emits the file path once.
 */
public final class PhotoExportTask implements ObservableOnSubscribe<String> {
    public final Context context;
    public final ExportSheetDialog fragment;
    public final int height;
    public final int width;

    public PhotoExportTask(ExportSheetDialog exportSheetDialog, int width, int height, Context context) {
        this.fragment = exportSheetDialog;
        this.width = width;
        this.height = height;
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws IOException {
        ExportSheetDialog exportSheetDialog = this.fragment;
        int width = this.width;
        int height = this.height;
        Context context = this.context;
        // The drawable is read when the task runs, not when it is built, so it exports whatever
        // the view model holds at that moment.
        // The bounds are in KB (an upper bound of -1 means none); compressToRange takes bytes.
        String filePath = MediaStoreUtils.getFilePath(context, MediaStoreUtils.saveToGallery(context, ImageCompress.compressToRange(DrawableUtils.toBitmap(exportSheetDialog.viewModel.drawable.getValue()), width * 1024, height * 1024)));
        ObservableEmitter<String> createEmitter = emitter;
        createEmitter.onNext(filePath);
        createEmitter.onComplete();
    }
}
