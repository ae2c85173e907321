// Stand-in for Room's RxRoom (androidx.room:room-rxjava2; the registry serves that module only at
// 2.0.0, before createSingle, and at 2.8, which does not fit room-runtime 2.3.0): wraps a DAO query
// in an RxJava Single that runs it when subscribed.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    private RxRoom() {
    }

    /** Runs the query on subscription; an empty result reaches the subscriber as an error. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
