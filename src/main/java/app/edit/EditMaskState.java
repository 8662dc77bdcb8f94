/*
 * Mask-painting state for the photo editor. Attach wires the mode and tool toggles, the undo and
 * redo buttons and a history observer, and takes over the attacher's drag, scale and touch
 * callbacks, keeping the earlier drag listener for drags outside this state. Enter forks the
 * history into a branch copy of master; each drag point is mapped to image coordinates and
 * appended to the current stroke; exit copies the branch back or drops it, depending on
 * masterMode.
 */
package app.edit;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;


import app.graph.DrawableNode;
import app.idphoto.callbacks.MultiClickListener;
import app.idphoto.callbacks.SwitchObserver;
import app.media.pick.ActionClickListener;

import widgets.MaskControlsBinding;
import callback.AttacherCallback;

import com.valtelin.client.app_id_photo.cn.R;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.button.MaterialButtonToggleGroup;

import com.github.chrisbanes.ljphotoview.DragListener;
import history.HistoryModel;

public final class EditMaskState extends ViewVisibilityState implements DragListener {
    public PhotoView photoView;
    public View clickView;
    public HistoryModel editHistory;
    public DrawableNode maskRenderer;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public Handler mainHandler;
    public Handler uiHandler;
    public MaterialButtonToggleGroup modeToggle;
    public MaterialButtonToggleGroup toolToggle;
    public Button undoOneButton;
    public Button undoAllButton;
    public Button redoButton;
    /**
     * Drag listener the attacher had before attach; drags made while this state is not entered are
     * handed to it.
     */
    public DragListener previousListener;
    /**
     * True only between enter and exit; addStrokePoint paints only while it is set.
     */
    public boolean entered = false;
    /**
     * Read on exit: true copies the branch into master, false discards it.
     */
    public boolean masterMode = false;
    /**
     * Stored on each new stroke, and used on attach to pick which erase button starts checked.
     */
    public boolean background;
    public boolean needNewPath = true;

    public EditMaskState(MaskControlsBinding ui, PhotoView photoView, View clickView, HistoryModel editHistory, DrawableNode maskRenderer, androidx.lifecycle.LifecycleOwner lifecycleOwner, Handler uiHandler) {
        this.addVisibleView(clickView);
        this.addVisibleView(ui.root);
        this.photoView = photoView;
        this.clickView = clickView;
        this.editHistory = editHistory;
        this.maskRenderer = maskRenderer;
        this.lifecycleOwner = lifecycleOwner;
        this.uiHandler = uiHandler;
        this.modeToggle = ui.modeToggle;
        this.toolToggle = ui.toolToggle;
        this.undoOneButton = ui.undoOneButton;
        this.undoAllButton = ui.undoAllButton;
        this.redoButton = ui.redoButton;
        this.mainHandler = new Handler(Looper.getMainLooper());

    }

    @Override
    public void attach(StateManager manager) {
        super.attach(manager);

        this.modeToggle.addOnButtonCheckedListener(new EraseModeListener(this, 0));

        // Read before the assignment below overwrites it, otherwise the earlier listener would be
        // lost.
        this.previousListener = this.photoView.getAttacher().dragListener;

        this.photoView.getAttacher().dragListener = this;
        this.photoView.getAttacher().scaleChangeListener = new AttacherCallback(this, 16);
        // Returns false so the touch is not consumed and the attacher still handles the gesture;
        // it only marks that the next drag begins a new path.
        this.photoView.getAttacher().onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("EditMaskState", "new Path");
                    needNewPath = true;
                }
                return false;
            }
        };

        this.modeToggle.addOnButtonCheckedListener(
                new EraseModeListener(this, 1)
        );

        // Checked after both mode listeners are registered, so each of them sees the initial
        // selection.
        this.modeToggle.check(this.background ? R.id.toon_erase_bg : R.id.toon_erase_fg);

        this.toolToggle.addOnButtonCheckedListener(ClearSelectionListener.instance);

        this.undoAllButton.setOnClickListener(new HistoryClickListener(this, 0));

        this.undoOneButton.setOnClickListener(new MultiClickListener(this, 4));

        this.redoButton.setOnClickListener(new HistoryClickListener(this, 1));

        this.editHistory.position.observe(
                this.lifecycleOwner,
                new SwitchObserver(this, 5)
        );
    }

    @Override
    public void enter(EditorState previous) {
        this.entered = true;
        // Only Done keeps the branch; every other way out drops it.
        this.masterMode = false;
        // strokes go to a copy of the history until the state is left
        HistoryModel history = this.editHistory;
        // Enter requires master to be active, so entering twice without an exit throws here.
        if (history.activeSteps != history.masterSteps) {
            throw new IllegalStateException("already in branch");
        }
        // The branch is rebuilt from master on each enter, so strokes from an earlier discarded
        // visit do not survive.
        history.branchSteps.clear();
        history.branchSteps.addAll(history.masterSteps);
        history.activeSteps = history.branchSteps;
        history.savedPosition = history.position.getValue();
        this.clickView.setOnClickListener(new ActionClickListener(this, previous, 4));
        super.enter(previous);
    }

    @Override
    public void exit() {
        // Views are hidden first; both branches below then require the branch history to be active
        // and throw otherwise.
        super.exit();
        if (this.masterMode) {
            // keep the branch by copying it back into the master history
            HistoryModel history = this.editHistory;
            if (history.activeSteps != history.branchSteps) {
                throw new IllegalStateException("already in master");
            }
            history.masterSteps.clear();
            history.masterSteps.addAll(history.branchSteps);
            history.activeSteps = history.masterSteps;
            this.editHistory.postAndRun(this.mainHandler, this.uiHandler, new androidx.activity.ViewRefreshRunnable(this, 18));
        } else {
            // drop the branch and restore the position saved on enter
            HistoryModel history = this.editHistory;
            if (history.activeSteps != history.branchSteps) {
                throw new IllegalStateException("already in master");
            }
            // Restored before switching back: if master has 3 steps at index 2 and the branch
            // added two strokes, the position would point at index 4, past master's end.
            history.position.setValue(history.savedPosition);
            history.activeSteps = history.masterSteps;
            this.editHistory.postAndRun(this.mainHandler, this.uiHandler, new androidx.activity.ReleaseOrRedrawRunnable(this, 16));
        }
        this.entered = false;
    }

    @Override
    public boolean addStrokePoint(float x, float y, float vX, float vY) {
        if (!this.entered) {
            // Outside this state the drag is forwarded, or reported as unhandled when there was no
            // earlier listener.
            if (this.previousListener != null) {
                return this.previousListener.addStrokePoint(x, y, vX, vY);
            }
            return false;
        }
        // find touch (x, y) position on image
        RectF displayRect = this.photoView.getDisplayRect();
        // The inverted image matrix maps view coordinates back to image coordinates.
        Matrix imageMatrix = new Matrix(this.photoView.getImageMatrix());
        Matrix imageMatrixI = new Matrix();
        imageMatrix.invert(imageMatrixI);

        float[] imagePointsArr = new float[4];
        // Maps the current point and the point one delta back in one call: a touch at (100, 50)
        // with deltas (4, -2) also maps (96, 52).
        imageMatrixI.mapPoints(imagePointsArr, new float[] {
                x, y, x - vX, y - vY
        });

        float nx = imagePointsArr[0];
        float ny = imagePointsArr[1];
        float ox = imagePointsArr[2];
        float oy = imagePointsArr[3];

        if (this.needNewPath) {
            // The width factor is the reciprocal of the zoom, so strokes drawn while zoomed in are
            // thinner in image units: at scale 2 the factor is 0.5.
            float sc = this.photoView.getScale();
            HistoryModel history = this.editHistory;
            Path path = new Path();
            HistoryModel.Stroke stroke = new HistoryModel.Stroke(path, this.background);
            stroke.widthScale = 1.0F / sc;
            HistoryModel.Position position = history.position.getValue();
            // a new stroke discards everything that could still be redone
            while (history.activeSteps.size() > position.index + 1) {
                history.activeSteps.removeLast();
            }
            history.activeSteps.add(stroke);
            // The path starts at the earlier point so the first segment of the drag is kept.
            path.moveTo(ox, oy);
            int size = history.activeSteps.size();
            history.position.setValue(new HistoryModel.Position(size, size - 1));
            needNewPath = false;
        }

        HistoryModel.Position current = this.editHistory.position.getValue();
        this.editHistory.activeSteps.get(current.index).path.lineTo(nx, ny);

        this.maskRenderer.addEffects();
        this.photoView.invalidate();
        return true;
    }

    @Override
    public String getStateName() {
        return "STATE_EDIT_MASK";
    }
}
