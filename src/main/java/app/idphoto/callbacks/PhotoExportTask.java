package app.idphoto.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.valtelin.client.app_id_photo.ExportSheetDialog;

import image.DrawableUtils;
import image.ImageCompress;
import image.MediaStoreUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.IOException;

/**
 * Export job. It scales the current photo to the sheet's pixel width and height over white,
 * compresses it to the given size range (in KB), saves it to the gallery, and emits the
 * file path once.
 */
public final class PhotoExportTask implements ObservableOnSubscribe<String> {
    public final Context context;
    public final ExportSheetDialog fragment;
    public final int maxKb;
    public final int minKb;

    public PhotoExportTask(ExportSheetDialog exportSheetDialog, int minKb, int maxKb, Context context) {
        this.fragment = exportSheetDialog;
        this.minKb = minKb;
        this.maxKb = maxKb;
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws IOException {
        ExportSheetDialog exportSheetDialog = this.fragment;
        int minKb = this.minKb;
        int maxKb = this.maxKb;
        Context context = this.context;
        // The drawable is read when the task runs, not when it is built, so it exports whatever
        // the view model holds at that moment.
        Bitmap photo = DrawableUtils.toBitmap(exportSheetDialog.viewModel.drawable.getValue());
        // The size's pixels when the sheet holds them above 0, else the photo's own. A JPEG has no
        // alpha: where the crop runs past the photo, white shows rather than black.
        Integer pixelWidth = exportSheetDialog.viewModel.savedState.get("IPExportSheet.KEY_WIDTH_PIXEL");
        Integer pixelHeight = exportSheetDialog.viewModel.savedState.get("IPExportSheet.KEY_HEIGHT_PIXEL");
        boolean sized = pixelWidth != null && pixelWidth > 0 && pixelHeight != null && pixelHeight > 0;
        Bitmap bitmap = Bitmap.createBitmap(sized ? pixelWidth : photo.getWidth(), sized ? pixelHeight : photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(photo, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        // The bounds are in KB (an upper bound of -1 means none); compressToRange takes bytes.
        String filePath = MediaStoreUtils.getFilePath(context, MediaStoreUtils.saveToGallery(context, ImageCompress.compressToRange(bitmap, minKb * 1024, maxKb * 1024)));
        emitter.onNext(filePath);
        emitter.onComplete();
    }
}
