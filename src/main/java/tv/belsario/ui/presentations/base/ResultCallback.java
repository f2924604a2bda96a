/*
 * Reports either one typed result through onResult or a failure as a plain error string.
 */
package tv.belsario.ui.presentations.base;

public interface ResultCallback<T> {
    void onResult(T t);
    void onError(String err);
}
