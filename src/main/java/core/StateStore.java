package core;

/** An asset-pack component handed between the factories. */
public interface StateStore {
}
