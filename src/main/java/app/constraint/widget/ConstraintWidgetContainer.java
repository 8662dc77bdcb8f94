package app.constraint.widget;

/** The root widget that holds the layout's widgets. */
public class ConstraintWidgetContainer extends WidgetGroup {
}
