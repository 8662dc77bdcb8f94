/*
 * Runs the editor mode for placing a chosen picture behind the photo. On enter it reads the saved
 * relative rectangle and selected background from the model, loads the picture with Glide while
 * animating the photo back to its base matrix, and uses a LiveData counter so the setup in
 * onResultChanged waits until both have finished. On exit with dirty set, the preview's position
 * is stored relative to the photo and handed to model.postAndRun, whose callback redraws the photo
 * and runs the inherited exit; otherwise the inherited exit runs at once.
 */
package app.edit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import app.graph.DrawableNode;
import app.media.pick.ActionClickListener;
import app.media.pick.CameraCallback;
import viewmodel.BackgroundEffectModel;
import util.RectMath;
import loader.DrawableTarget;
import widgets.ToonCanvasBinding;

import com.bumptech.glide.Glide;
import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;

public final class EditBackgroundState extends ViewVisibilityState {
    public BackgroundEffectModel model;
    public Handler workerHandler;
    public PhotoView photoView;
    public DrawableNode bgProvider;

    public PhotoView previewView;
    public ImageView bgPreview;
    public Handler mainHandler;
    public CropMaskView cropMask;
    public View confirmButton;
    public LifecycleOwner lifecycleOwner;
    /**
     * Decides how exit behaves: false runs the plain inherited exit, true saves the placement
     * first. enter resets it to false.
     */
    public boolean dirty = false;

    public EditBackgroundState(PhotoView photoView,
                               ToonCanvasBinding binding,
                               View confirmButton,
                               BackgroundEffectModel model,
                               DrawableNode bgProvider,
                               LifecycleOwner lifecycleOwner,
                               Handler workerHandler) {
        super(true);
        this.photoView = photoView;
        this.confirmButton = confirmButton;
        this.model = model;
        this.bgProvider = bgProvider;
        this.lifecycleOwner = lifecycleOwner;
        this.workerHandler = workerHandler;
        cropMask = binding.cropMask;
        previewView = binding.photoPreview;
        bgPreview = binding.backgroundPreview;
        addVisibleView(confirmButton);
        addVisibleView(binding.container);
        addHiddenView(photoView);
        // Main-looper handler, passed together with workerHandler when exit hands the work to the
        // model.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void enter(EditorState host) {
        // Only confirming places the background; every other way out leaves it as it was.
        dirty = false;
        // The photo animates back to a copy of its base matrix, so onResultChanged, which runs
        // after the animation, reads the photo's image matrix and display rect at base position.
        Matrix original = new Matrix();
        original.set(photoView.getAttacher().baseMatrix);
        // Both values come from the model owner's live data with defaults. The rect holds
        // fractions of the photo's display rect, in the same form exit writes.
        final RectF rect = (RectF) model.owner.getLiveData("BackgroundEffectModel.KEY_RELATIVE_RECT",
                BackgroundEffectModel.DEFAULT_RELATIVE_RECT).getValue();
        Parcelable data = (Parcelable) model.owner.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_DATA",
                BackgroundEffectModel.DEFAULT_BG_DATA).getValue();
        // Only a Uri background can be placed. Anything else is logged, and
        // host.notifyCurrentState is called instead of the inherited enter, so this mode's views
        // are not shown.
        if (data instanceof Uri) {
            Uri uri = (Uri) data;
            // An array and a LiveData let the anonymous callbacks share mutable state with this
            // method. sizes receives the picture's intrinsic width and height.
            final int[] sizes = new int[2];
            // Counts finished prerequisites. The Glide load and the animation each add one, in
            // either order, so the count reaches 2 only when both are done; the observer is given
            // that target of 2.
            androidx.lifecycle.MutableLiveData<Integer> counter = new androidx.lifecycle.MutableLiveData<>(0);
            counter.observe(lifecycleOwner, new CameraCallback(EditBackgroundState.this, sizes, rect, host, counter, 2));
            Glide.with(previewView)
                    .load(uri)
                    .into(new DrawableTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            previewView.setImageDrawable(resource);
                            sizes[0] = resource.getIntrinsicWidth();
                            sizes[1] = resource.getIntrinsicHeight();
                            // Width and height are stored before the count is raised, so they are
                            // already set when the count reaches 2.
                            counter.setValue(counter.getValue() + 1);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
            photoView.getAttacher().animateDrawMatrix(original, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    counter.setValue(counter.getValue() + 1);
                }
            });
            // The confirm button is wired immediately, before the load and the animation finish.
            confirmButton.setOnClickListener(new ActionClickListener(EditBackgroundState.this, host, 2));
        } else {
            Log.e("EditBackgroundState", "no uri background found " + data);
            host.notifyCurrentState();
        }
    }

    /**
     * Finishes entering and ignores any count other than 2. It copies the photo's current image
     * matrix onto the background preview and pins the preview's centering bounds to a snapshot of
     * the photo's display rect. It then places the picture: with the default relative rect it is
     * fitted inside the display rect, otherwise the stored fractions are scaled to it. Afterwards
     * the inherited enter runs, the preview's display matrix is set, and the counter's observers
     * are removed so later changes cannot repeat this setup.
     */
    public static void onResultChanged(EditBackgroundState handler, int[] sizes, RectF rect, EditorState host, androidx.lifecycle.MutableLiveData<Integer> counter, Integer i) {
        if (i == 2) {
            handler.bgPreview.setImageDrawable(handler.bgProvider.getDrawable());
            Matrix matrix = new Matrix(handler.photoView.getImageMatrix());
            // ImageView applies the matrix set on the next line only under the MATRIX scale type.
            handler.bgPreview.setScaleType(ImageView.ScaleType.MATRIX);
            handler.bgPreview.setImageMatrix(matrix);
            // A fresh copy is handed to RectProvider, which returns that same object, so the
            // bounds stay those of this moment.
            RectF displayRect = new RectF(handler.photoView.getDisplayRect());
            handler.previewView.getAttacher().centerBounds = new RectProvider(displayRect);
            RectF bgRect = new RectF(0, 0, sizes[0], sizes[1]);
            RectF target;
            // Equality with the default decides the case, so a saved rect that happens to equal
            // the default is also refitted.
            if (BackgroundEffectModel.DEFAULT_RELATIVE_RECT.equals(rect)) {
                target = RectMath.fitInside(bgRect, displayRect);
            } else {
                target = RectMath.toAbsolute(rect, displayRect);
            }
            Matrix matrix1 = new Matrix();
            // FILL maps the picture's full intrinsic bounds exactly onto target, scaling each axis
            // on its own. For example, a 1000x500 picture onto a 200x100 target scales by 0.2 on
            // both axes.
            matrix1.setRectToRect(bgRect, target, Matrix.ScaleToFit.FILL);
            handler.cropMask.setEnableDrag(false);
            handler.cropMask.displayBounds.update(displayRect);
            handler.enterBase(host);
            handler.previewView.getAttacher().setDisplayMatrix(matrix1);
            // clean
            counter.removeObservers(handler.lifecycleOwner);
        }
    }

    @Override
    public final void exit() {
        // With dirty set, the preview's display rect is converted into fractions of the photo's
        // display rect, which enter later scales back. For example, photo (100,200)-(500,1000) and
        // preview (200,400)-(400,600) give (0.25,0.25,0.75,0.5). This needs a photo display rect
        // with non-zero width and height.
        if (dirty) {
            RectF window = previewView.getDisplayRect();
            RectF display = photoView.getDisplayRect();
            float width = display.width();
            float height = display.height();
            float relLeft = (window.left - display.left) / width;
            float relTop = (window.top - display.top) / height;
            float relRight = (window.right - display.left) / width;
            float relBottom = (window.bottom - display.top) / height;
            RectF relRect = new RectF(relLeft, relTop, relRight, relBottom);
            // The rect is saved before postAndRun. The inherited exit then runs only from
            // onEffectApplied, after the model calls back.
            model.owner.set("BackgroundEffectModel.KEY_RELATIVE_RECT", relRect);
            model.postAndRun(workerHandler, mainHandler, () -> onEffectApplied(this));
        } else {
            super.exit();
        }
    }

    /**
     * Callback target of postAndRun: it redraws the photo, then completes the deferred inherited
     * exit.
     */
    public static void onEffectApplied(EditBackgroundState state) {
        state.photoView.invalidate();
        state.exitBase();
    }

    @Override
    public final void attach(StateManager manager) {
        // Only records the manager; no views change here.
        this.manager = manager;
    }

    @Override
    public final String getStateName() {
        return "STATE_EDIT_BG";
    }

    // Runs the inherited enter logic, bypassing this class's override.
    private void enterBase(EditorState host) {
        super.enter(host);
    }

    // Runs the inherited exit logic, bypassing this class's override.
    private void exitBase() {
        super.exit();
    }
}
