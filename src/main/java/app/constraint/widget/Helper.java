package app.constraint.widget;

/** Marks a widget that helps lay out other widgets. */
public interface Helper {
}
