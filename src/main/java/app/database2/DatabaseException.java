/*
 * Wraps an Android SQLException as the cause of an IOException.
 */
package app.database2;

import android.database.SQLException;

import java.io.IOException;

public final class DatabaseException extends IOException {
    public DatabaseException(final SQLException exception) {
        super(exception);
    }
}
