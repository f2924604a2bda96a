package com.briridor.virtuososdk.ads.googledai.parser;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Parser for Google DAI documents.
 */
public class DAIParser {

    /**
     * Code returned to indicate an invalid JSON document.
     */
    public static final int INVALID_DOCUMENT_ERROR = -2;
    /**
     * Code returned to indicate an incomplete document.
     */
    public static final int INCOMPLETE_DOCUMENT_ERROR = -3;


    /**
     * Starts at 0 and is only ever overwritten with an error code, so a successful parse after a
     * failure still reports the earlier error.
     */
    private int lastErrorCode = 0;

    /**
     * last error code returned from parsing
     *
     * @return int with the code
     */
    public int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * Parse the document provided from the source
     *
     * @param source The {@link BufferedSource} of the document to parse.
     * @return A {@link DAIAdStream} object if parsing succeeds, null otherwise.
     */
    public DAIAdStream parseDAIStream(BufferedSource source) {

        // Stays null when the source is null or parsing throws, so callers should check
        // getLastErrorCode() to tell the failure cases apart.
        DAIAdStream parsed = null;
        if (null != source) {
            try {
                Moshi moshi = new Moshi.Builder().build();
                JsonAdapter<DAIAdStream> adapter = moshi.adapter(DAIAdStream.class);
                // Moshi's JsonDataException is a subclass of IOException, so it must be caught
                // before the IOException clause below or the incomplete-document code would never
                // be set.
                parsed = adapter.fromJson(source);
            } catch (JsonDataException e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("DAI document missing data : " + e.getMessage());
                }
                lastErrorCode = INCOMPLETE_DOCUMENT_ERROR;

            } catch (IOException e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("DAI document invalid : " + e.getMessage());
                }
                lastErrorCode = INVALID_DOCUMENT_ERROR;

            } finally {
                // The source is closed on every path, including after a successful parse, so the
                // caller must not reuse it.
                try {
                    source.close();
                } catch (IOException ignored) {
                }
            }
        }
        return parsed;
    }
}
