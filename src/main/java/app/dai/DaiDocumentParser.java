/*
 * Decodes a JSON source into DaiDocument with a fresh Moshi instance, records failures in the
 * status field and closes the source afterwards. A null source is skipped, and the method returns
 * null on every path, so callers learn of failures only through status.
 */
package app.dai;

import androidx.annotation.Nullable;
import java.util.Objects;

import com.briridor.common.utility.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okio.BufferedSource;

public class DaiDocumentParser {
    /**
     * Stays 0 unless decoding fails: -3 for missing or mistyped data, -2 for other read or syntax
     * errors.
     */
    private int status = 0;

    public DaiDocument parse(@Nullable BufferedSource source) {
        if (source != null) {
            try {
                Moshi moshi = new Moshi.Builder()
                        .build();
                JsonAdapter<DaiDocument> mAdapter = moshi.adapter(DaiDocument.class);
                // the parsed document is passed on for checking but not returned
                Objects.requireNonNull(mAdapter.fromJson(source));
            } catch (JsonDataException e) {
                if (Logger.isLoggable(4))
                    Logger.log("DAI document missing data : " + e.getMessage());
                status = -3;
            } catch (IOException e) {
                if (Logger.isLoggable(4))
                    Logger.log("DAI document invalid : " + e.getMessage());
                status = -2;
            } finally {
                try {
                    source.close();
                } catch (IOException ignored) { }
            }
        }
        return null;
    }
}
