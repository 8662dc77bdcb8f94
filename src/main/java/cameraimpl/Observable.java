package cameraimpl;

/** A value that observers can follow. */
public interface Observable<T> {
    interface Observer<T> {
        void onNewData(T value);
    }
}
