/*
 * Base state that swaps two view lists: enter applies hiddenVisibility to hiddenViews and makes
 * visibleViews VISIBLE, and exit does the reverse. hiddenVisibility is GONE unless the constructor
 * gets true, in which case it is INVISIBLE, which keeps the views' layout space.
 */
package app.edit;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewVisibilityState extends EditorState {
    public ArrayList<View> visibleViews;
    public ArrayList<View> hiddenViews;
    public int hiddenVisibility;

    public ViewVisibilityState() {
        this(false);
    }

    public ViewVisibilityState(boolean isInvisible) {
        this.visibleViews = new ArrayList<>();
        this.hiddenViews = new ArrayList<>();
        this.hiddenVisibility = View.GONE;
        if (isInvisible) {
            this.hiddenVisibility = View.INVISIBLE;
        }
    }

    public final void addHiddenView(View view) {
        this.hiddenViews.add(view);
    }

    public final void addVisibleView(View view) {
        this.visibleViews.add(view);
    }

    @Override
    public void enter(EditorState previous) {
        // Hidden views are set first, so a view in both lists ends VISIBLE on enter; exit's order
        // likewise leaves it VISIBLE.
        for (View v : this.hiddenViews) {
            v.setVisibility(this.hiddenVisibility);
        }
        for (View view : this.visibleViews) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exit() {
        for (View v : this.visibleViews) {
            v.setVisibility(this.hiddenVisibility);
        }
        for (View v : this.hiddenViews) {
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attach(StateManager manager) {
        super.attach(manager);
    }
}
