package app.oblanex;

/** Turns the service's binder into its interface. */
public interface BinderConverter {
}
