/*
 * Reads the whole body on the request thread, then passes the send calls unchanged to the
 * subclass's onSuccess or onFailure.
 */
package tv.belsario.utils.Async;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Response handler that reads the whole body into bytes and hands it to onSuccess or onFailure.
 */
public abstract class AsyncHttpResponseHandler implements IAsyncHttpResponseHandler {

    private static final int BUFFER_SIZE = 4096;

    @Override
    public byte[] processResponseBody(InputStream inputStream, int length) throws IOException {
        // A null stream gives a null body, not an empty array.
        if (inputStream == null) {
            return null;
        }
        // length only sets the starting capacity. The loop reads to end of stream whatever length
        // says, so a wrong length or -1 still yields the full body. For example, with -1 the
        // buffer starts at 4096 bytes and grows as needed.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(length > 0 ? length : BUFFER_SIZE);
        byte[] chunk = new byte[BUFFER_SIZE];
        int read;
        while ((read = inputStream.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    @Override
    public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
        onSuccess(statusCode, headers, responseBody);
    }

    @Override
    public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onFailure(statusCode, headers, responseBody, error);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
