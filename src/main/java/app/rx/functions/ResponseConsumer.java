package app.rx.functions;

/**
 * Callback that is handed one value: a loaded page, an error, a tapped item or a flag.
 *
 * @param <T> type of the value
 */
public interface ResponseConsumer<T> {

    void accept(T value);
}
