/*
 * Connects a MutableLiveData value to Observable-style observers. LiveObserver is registered on
 * the LiveData and re-posts each new value to the observer's own executor, so the observer runs
 * wherever that executor runs it.
 */
package cameraimpl;

import androidx.lifecycle.MutableLiveData;
import androidx.camera.core.impl.Observable;
import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;

/** A value held in LiveData, followed by Observable observers on their own executors. */
public final class LiveDataObservable<T> {
    public final MutableLiveData<T> liveData = new MutableLiveData<>();

    /** Hands each LiveData change to an Observable observer on its executor. */
    public static final class LiveObserver<T> implements Observer<T> {
        public final Executor executor;
        public final Observable.Observer<T> observer;

        public LiveObserver(Executor executor, Observable.Observer<T> observer) {
            this.executor = executor;
            this.observer = observer;
        }

        @Override
        public final void onChanged(T value) {
            // The lambda captures the value at change time, so a later change cannot alter what
            // this delivery hands over.
            executor.execute(() -> observer.onNewData(value));
        }
    }
}
