/*
 * Callback that takes a face as a double array together with the photo's Uri.
 */
package pickphoto;

import android.net.Uri;

/**
 * Receives the photo and the face chosen in the pick sheet.
 */
public interface PickerHost {

    void setImageAndFace(double[] face, Uri uri);
}
