package app.idphoto.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.valtelin.client.app_id_photo.IPCompressFragment;

import image.ImageCompress;
import image.MediaStoreUtils;

import java.io.IOException;

/**
 * Decodes the selected image, compresses it to the width and height range, saves it to the gallery
 * and hands the file path to the emitter.
 */
public final class CompressImageEmitter implements w7.e_2 {
    public final IPCompressFragment fragment;
    public final int width, height;

    public CompressImageEmitter(IPCompressFragment fragment, int width, int height) {
        this.fragment = fragment;
        this.width = width;
        this.height = height;
    }

    @Override
    public void a(w7.d emitter) throws IOException {
        int i = IPCompressFragment.DEFAULT_FLAGS;
        // A failure to open the stream propagates as IOException.
        Bitmap bitmap = BitmapFactory.decodeStream(fragment.l().getContentResolver().openInputStream(fragment.selectedImageUri));
        byte[] bytes = ImageCompress.compressToRange(bitmap, width, height);
        Uri uri = MediaStoreUtils.saveToGallery(fragment.l(), bytes);
        String filePath = MediaStoreUtils.getFilePath(fragment.l(), uri);
        // The path is passed to the emitter before b() is called.
        f8.b_2.a_2 createEmitter = (f8.b_2.a_2) emitter;
        createEmitter.e(filePath);
        createEmitter.b();
    }
}
