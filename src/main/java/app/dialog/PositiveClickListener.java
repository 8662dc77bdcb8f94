/*
 * Dialog button listener that dismisses the dialog, then hands the stored faceValues and image Uri
 * to the picker host.
 */
package app.dialog;

import android.content.DialogInterface;
import android.net.Uri;

import pickphoto.PickPhotoSheet;
import pickphoto.PickerHost;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final PickerHost host;
    public final double[] faceValues;
    public final Uri uri;

    public PositiveClickListener(PickerHost pickerHost, double[] faceValues, Uri uri) {
        this.host = pickerHost;
        this.faceValues = faceValues;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PickerHost pickPhotoSheet = this.host;
        double[] faceValues = this.faceValues;
        Uri uri = this.uri;
        // The host is cast to PickPhotoSheet, so any other PickerHost implementation makes the
        // click throw ClassCastException after the dialog is dismissed.
        dialogInterface.dismiss();
        ((PickPhotoSheet) pickPhotoSheet).setImageAndFace(faceValues, uri);
    }
}
