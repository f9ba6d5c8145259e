/*
 * Interface that adds no members to ResultCallback for the same result type.
 */
package app.result;

public interface ResultListener<R> extends ResultCallback<R> {
}
