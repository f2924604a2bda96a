/*
 * Builds the base database helper from a Context, adding nothing further.
 */
package app.database2;

import android.content.Context;

public final class DatabaseHelper extends BaseDatabaseHelper {
    public DatabaseHelper(final Context hooks) {
        super(hooks);
    }
}
