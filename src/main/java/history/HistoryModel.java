/*
 * Holds the stroke history as plain public state: two stroke lists, a reference to whichever one
 * is active, a live position that observers follow, and a saved position. The class only stores
 * this state; callers change the lists and must keep position in step with activeSteps.
 */
package history;

import android.app.Application;
import android.graphics.Path;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.LinkedList;

import app.graph.InvalidateViewModel;

/**
 * The erase and restore strokes on the mask. The master list holds what is kept; while the mask is
 * edited the strokes go to a branch copy, kept or dropped on leaving. position points at the last
 * stroke in effect (index -1: none), so undone strokes stay for redo until a new one is drawn.
 */
public class HistoryModel extends InvalidateViewModel {
    /**
     * Starts at size 0 and index -1: an empty list with nothing in effect.
     */
    public MutableLiveData<Position> position = new MutableLiveData<>(new Position(0, -1));
    /**
     * Null until a caller stores a position in it.
     */
    public Position savedPosition;
    public LinkedList<Stroke> masterSteps = new LinkedList<>();
    public LinkedList<Stroke> branchSteps = new LinkedList<>();
    /**
     * Starts as the same list object as masterSteps, so strokes added through it go into the
     * master list until it is pointed at branchSteps.
     */
    public LinkedList<Stroke> activeSteps = masterSteps;

    public HistoryModel(Application application, SavedStateHandle owner) {
        super(application, owner);
    }

    /**
     * For example, with three strokes of which two are undone, size is 3 and index is 0.
     */
    public static final class Position {
        /** The number of strokes in the list. */
        public final int size;
        /** The last stroke in effect. */
        public final int index;

        public Position(int size, int index) {
            this.size = size;
            this.index = index;
        }
    }

    public static final class Stroke {
        public final Path path;
        /** True paints background (clears the mask); false paints the person back (fills it). */
        public final boolean background;
        /** The brush width relative to the base width. */
        public float widthScale = 1.0F;

        public Stroke(Path path, boolean background) {
            this.path = path;
            this.background = background;
        }
    }
}
