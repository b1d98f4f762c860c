/*
 * Derives LiveData from a source by observing it through a MediatorLiveData. map pushes the
 * mapper's output for each source change. switchMap maps each source value to another LiveData and
 * forwards that one's values, moving its subscription whenever the mapper returns a different
 * instance. Values flow only while the result has active observers, since a MediatorLiveData
 * observes its sources only then.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Observer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public class LiveDataTransformations {
    public static <X, Y> LiveData<Y> map(LiveData<X> liveData, final Function<X, Y> mapper) {
        final MediatorLiveData result = new MediatorLiveData();
        result.addSource(liveData, new Observer<X>() {
            @Override
            public void onChanged(X x) {
                result.setValue(mapper.apply(x));
            }
        });
        return result;
    }

    public static <X, Y> LiveData<Y> switchMap(LiveData<X> liveData, final Function<X, LiveData<Y>> mapper) {
        final MediatorLiveData result = new MediatorLiveData();
        result.addSource(liveData, new Observer<X>() {
            public LiveData<Y> currentSource;

            @Override
            public void onChanged(X x) {
                // If the mapper returns the same instance again, the early return keeps the
                // existing subscription instead of adding a duplicate source.
                LiveData<Y> newSource = (LiveData) mapper.apply(x);
                LiveData<Y> previousSource = this.currentSource;
                if (previousSource == newSource) {
                    return;
                }
                // The old source is removed before the new one is added, so its later emissions no
                // longer reach the result. A null mapper result leaves the result with no inner
                // source, still holding its last value.
                if (previousSource != null) {
                    result.removeSource(previousSource);
                }
                this.currentSource = newSource;
                if (newSource != null) {
                    result.addSource(newSource, new Observer<Y>() {
                        @Override
                        public void onChanged(Y y) {
                            result.setValue(y);
                        }
                    });
                }
            }
        });
        return result;
    }
}
