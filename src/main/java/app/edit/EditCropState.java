/*
 * Runs the crop-and-rotate editor mode over the background picture. On enter it sets the crop mask
 * and preview insets from the photo's base rect and animates the photo to its base matrix. When
 * the animation ends, it rebuilds the preview's matrix from the model's crop config, then wires an
 * optional reset button and a -90 to 90 rotation bar. applyCrop reverses that mapping: it turns
 * the mask rect and the preview's draw matrix into a new config and raises the model's requested
 * flag. The config is an 11-float array: a 3x3 matrix whose translations are fractions of the
 * picture size, plus width and height factors at indices 9 and 10.
 */
package app.edit;

import matrixutil.MatrixUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.graph.DrawableNode;
import app.media.pick.ActionClickListener;
import canvas.CropCanvasBinding;
import viewmodel.CropModel;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Arrays;

public final class EditCropState extends ViewVisibilityState {
    public PhotoView photoView;
    public DrawableNode bgProvider;
    public CropModel model;

    public CropMaskView cropMask;
    public PhotoView imagePreview;
    /**
     * Optional views: enter wires the bar and the reset button only if they are non-null. Nothing
     * in this class assigns them.
     */
    public IndicatorSeekBar rotationBar;
    public View confirmButton;
    public View resetButton;
    public LifecycleOwner lifecycleOwner;

    public EditCropState(PhotoView photoView, CropCanvasBinding binding, View confirmButton,
                         CropModel cropModel, DrawableNode bgProvider, LifecycleOwner owner) {
        super(true);
        this.photoView = photoView;
        this.confirmButton = confirmButton;
        this.model = cropModel;
        this.bgProvider = bgProvider;
        this.lifecycleOwner = owner;
        cropMask = binding.cropMask;
        imagePreview = binding.photoPreview;
        addVisibleView(confirmButton);
        addVisibleView(binding.container);
        addHiddenView(photoView);
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void enter(EditorState host) {
        // A copy of the photo's base rect, which the mask uses as its starting rect once
        // hasInitRect is set.
        RectF baseRect = new RectF(photoView.getBaseRect());
        Log.d("EditCropState", "baseReect " + baseRect);
        cropMask.setFitToRectFollower(new CropMaskView.FitToRectFollower() {
            public Matrix matrix = null;
        });
        cropMask.hasInitRect = true;
        cropMask.initRect = baseRect;

        // Each inset is measured from a preview edge to a line a quarter of the base rect's size
        // inside that rect. For example, base (0,100)-(400,900) in a 400x1000 preview gives dl
        // 100, dt 200 and insets (100,300,100,300).
        float dl = baseRect.width() / 4;
        float dt = baseRect.height() / 4;
        imagePreview.getAttacher().coverInsets = new RectF((baseRect.left + dl),
                (baseRect.top + dt),
                imagePreview.getWidth() - baseRect.right + dl,
                imagePreview.getHeight() - baseRect.bottom + dt);
        Drawable bgDrawable = bgProvider.getDrawable();
        imagePreview.setImageDrawable(bgDrawable);

        Matrix original = new Matrix();
        original.set(photoView.getAttacher().baseMatrix);
        // All matrix work waits for the animation, so the photo's display rect is read at base
        // position.
        photoView.getAttacher().animateDrawMatrix(original, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RectF displayRect = photoView.getDisplayRect();
                final float[] matrix = model.getCropConfig().getValue();
                final float intrinsicWidth = bgDrawable.getIntrinsicWidth();
                final float intrinsicHeight = bgDrawable.getIntrinsicHeight();
                RectF rect = new RectF(0, 0, intrinsicWidth, intrinsicHeight);
                // Working on a copy leaves the model's array untouched while the translations at
                // indices 2 and 5 are turned from fractions into pixels. For example, a 1000x800
                // picture with stored 0.1 and 0.25 gives 100 and 200 pixels.
                float[] cropMatrixValues = Arrays.copyOf(matrix, 9);
                cropMatrixValues[2] *= intrinsicWidth;
                cropMatrixValues[5] *= intrinsicHeight;
                Matrix cropMatrix = new Matrix();
                cropMatrix.setValues(cropMatrixValues);
                Log.d("EditCropState", "input Rect:" + rect);
                Log.d("EditCropState", "cropMatrix:"+cropMatrix);
                // The crop output size is the picture size times the factors at indices 9 and 10.
                // For example, 1000x800 with 0.5 and 1 gives 500x800.
                RectF cropRect = new RectF(0, 0, intrinsicWidth * matrix[9], intrinsicHeight * matrix[10]);
                Log.d("EditCropState", "crop Rect: " + cropRect);
                RectF viewRect = photoView.getDisplayRect();
                Matrix mapMatrix = new Matrix();
                // mapMatrix stretches that output area onto the photo's display rect. After
                // postConcat, cropMatrix therefore takes picture pixels through the crop into view
                // coordinates.
                mapMatrix.setRectToRect(cropRect, viewRect, Matrix.ScaleToFit.FILL);
                Log.d("EditCropState", "mapMatrix:"+mapMatrix);
                float windowWidth = viewRect.width() * matrix[9];
                float windowHeight = viewRect.height() * matrix[10];
                cropMatrix.postConcat(mapMatrix);
                Log.d("EditCropState", "concatMatrix:"+cropMatrix);
                cropMask.displayBounds.update(displayRect);
                // The inherited enter runs before the preview's display matrix is set.
                onEnterCompleted(EditCropState.this, host);
                imagePreview.getAttacher().setDisplayMatrix(cropMatrix);

                Matrix matrix1 = new Matrix();
                matrix1.set(imagePreview.attacher.getDrawMatrix());
                Log.d("EditCropState", "final matrix "+matrix1);
                // The entry matrix's rotation is handed, together with the matrix, to the reset
                // button, so reset restores exactly this state. It also becomes the bar's starting
                // value.
                float rotation = MatrixUtils.getRotation(cropMatrix);
                Log.d("EditCropState", "reset:"+resetButton+" bar:"+rotationBar);
                if (resetButton != null) {
                    Log.d("EditCropState", "parent visibility:"+((View)resetButton.getParent()).getVisibility());
                    resetButton.setOnClickListener(new ResetClickListener(EditCropState.this, cropMatrix, rotation));
                    resetButton.setVisibility(View.VISIBLE);
                }
                if (rotationBar != null) {
                    rotationBar.setMin(-90f);
                    rotationBar.setMax(90f);
                    rotationBar.setTickCount(0);
                    rotationBar.setProgress(rotation);
                    rotationBar.setOnSeekChangeListener(new OnSeekChangeListener() {

                        @Override
                        public void onSeeking(SeekParams seekParams) {
                            // Sets an absolute angle: it rotates the supplementary matrix by the
                            // difference between the bar value and the current rotation, about the
                            // preview's center. For example, a current 10 and a bar value of 25
                            // rotate by 15.
                            Matrix matrix = new Matrix();
                            matrix.set(imagePreview.attacher.suppMatrix);
                            float currentRotation = MatrixUtils.getRotation(matrix);
                            matrix.postRotate(seekParams.progress-currentRotation, imagePreview.getWidth()/2f, imagePreview.getHeight()/2f);
                            imagePreview.attacher.setSuppMatrix(matrix);
                            imagePreview.invalidate();
                        }

                        @Override
                        public void onStartTracking() {

                        }

                        @Override
                        public void onStopTracking() {

                        }
                    });
                    rotationBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // The confirm listener is set immediately, not when the animation ends.
        confirmButton.setOnClickListener(new ActionClickListener(EditCropState.this, host, 3));
    }

    @Override
    public final void exit() {
        super.exit();
    }

    @Override
    public final void attach(StateManager manager) {
        this.manager = manager;
        // Besides storing the manager, attach forces the crop grid to stay visible.
        cropMask.setAlwaysShowGrid(true);
    }

    @Override
    public final String getStateName() {
        return "STATE_EDIT_CROP";
    }

    /**
     * Inverse of the enter mapping. Md is the preview's draw matrix, from picture to view; Mr maps
     * the mask rect in view space onto the crop output rect; postConcat gives picture to output.
     * For example, a mask 200 wide mapped to a 500-wide output scales by 2.5.
     */
    public final void applyCrop() {
        RectF target = cropMask.getRect();
        Drawable bgDrawable = bgProvider.getDrawable();
        final float[] matrix = model.getCropConfig().getValue();
        final float intrinsicWidth = bgDrawable.getIntrinsicWidth();
        final float intrinsicHeight = bgDrawable.getIntrinsicHeight();
        RectF cropRect = new RectF(0, 0, intrinsicWidth*matrix[9], intrinsicHeight*matrix[10]);
        Matrix Mr = new Matrix();
        Mr.setRectToRect(target, cropRect, Matrix.ScaleToFit.FILL);
        Matrix Md = new Matrix();
        Md.set(imagePreview.attacher.getDrawMatrix());
        Log.d("EditCropState","Md "+Md);
        Log.d("EditCropState","Mr "+Mr);
        Md.postConcat(Mr);
        Log.d("EditCropState","computed matrix:"+Md);

        // Eleven slots: getValues fills the first nine, and the width and height factors are
        // carried over unchanged. The translations are then turned back into fractions of the
        // picture size, matching the multiplication in enter.
        float[] out = new float[11];
        Md.getValues(out);
        out[9] = matrix[9];
        out[10] = matrix[10];
        // scale for resize bitmap
        out[2] /= intrinsicWidth;
        out[5] /= intrinsicHeight;

        Md.setValues(out);
        Log.d("EditCropState", "new config "+Md);

        // The config is stored before requested is raised, so it is already in place when the flag
        // changes.
        model.setCropConfig(out);
        model.requested.setValue(true);
    }

    /**
     * Static bridge from the animation callback into the inherited enter.
     */
    public static void onEnterCompleted(EditCropState state, EditorState host) {
        state.enterBase(host);
    }

    // Runs the inherited enter logic, bypassing this class's override.
    private void enterBase(EditorState host) {
        super.enter(host);
    }
}
