package font;

/**
 * Where a font request's result goes.
 */
public interface FontResultSink {
}
