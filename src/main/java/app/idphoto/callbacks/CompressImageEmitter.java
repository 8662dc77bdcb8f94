package app.idphoto.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.valtelin.client.app_id_photo.IPCompressFragment;

import image.ImageCompress;
import image.MediaStoreUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the selected image, compresses it to the size range (in KB), saves it to the gallery
 * and hands the file path to the emitter.
 */
public final class CompressImageEmitter implements ObservableOnSubscribe<String> {
    public final IPCompressFragment fragment;
    public final int minKb, maxKb;

    public CompressImageEmitter(IPCompressFragment fragment, int minKb, int maxKb) {
        this.fragment = fragment;
        this.minKb = minKb;
        this.maxKb = maxKb;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws IOException {
        // A failure to open the stream propagates as IOException.
        Bitmap bitmap;
        try (InputStream in = fragment.getContext().getContentResolver().openInputStream(fragment.selectedImageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // The bounds are in KB (an upper bound of -1 means none); compressToRange takes bytes.
        byte[] bytes = ImageCompress.compressToRange(bitmap, minKb * 1024, maxKb * 1024);
        Uri uri = MediaStoreUtils.saveToGallery(fragment.getContext(), bytes);
        String filePath = MediaStoreUtils.getFilePath(fragment.getContext(), uri);
        // The path is passed to the emitter before onComplete() is called.
        emitter.onNext(filePath);
        emitter.onComplete();
    }
}
