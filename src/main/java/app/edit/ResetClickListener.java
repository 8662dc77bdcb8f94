/*
 * Restores the crop preview to the matrix and rotation that EditCropState captured after entering.
 * It sets the saved display matrix, moves the rotation bar back to the saved angle when the bar
 * exists, and redraws the preview.
 */
package app.edit;

import android.graphics.Matrix;
import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final EditCropState listener;
    public final Matrix matrix;
    public final float progress;

    public ResetClickListener(EditCropState listener, Matrix matrix, float progress) {
        this.listener = listener;
        this.matrix = matrix;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        listener.imagePreview.getAttacher().setDisplayMatrix(matrix);
        if (listener.rotationBar != null) {
            listener.rotationBar.setProgress(progress);
        }
        listener.imagePreview.invalidate();
    }
}
