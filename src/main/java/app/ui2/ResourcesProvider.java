package app.ui2;

/** Gives display names for media tracks. */
public interface ResourcesProvider {
}
