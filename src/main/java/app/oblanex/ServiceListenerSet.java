package app.oblanex;

/** Marks an object that service listeners can be registered with. */
public interface ServiceListenerSet {
}
