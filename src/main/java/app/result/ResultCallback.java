package app.result;

/**
 * Receives a result of type R.
 */
public interface ResultCallback<R> {
}
