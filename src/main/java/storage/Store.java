package storage;

/** Asset-pack storage. */
public interface Store {
}
