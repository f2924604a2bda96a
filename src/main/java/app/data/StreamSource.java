package app.data;

import tz0.g_2;

public interface StreamSource
{
    /**
     * Opens a stream for the given program, URL and variant.
     */
    public g_2 open(final String programId, final String

            streamUrl, final String

                                             variant);
}
