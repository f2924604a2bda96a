package tv.belsario.utils;

/**
 * Result of an asynchronous command: one value or a BelsarioError.
 */
public interface ICommandCallback<T> {
    void onSuccess(T obj);
    void onFailure(BelsarioError error);
}
