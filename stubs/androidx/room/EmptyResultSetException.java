// Stand-in for Room's EmptyResultSetException (androidx.room:room-rxjava2; the registry serves
// that module only at 2.0.0, before RxRoom.createSingle, and at 2.8, which does not fit
// room-runtime 2.3.0): a query for a single row found none.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
