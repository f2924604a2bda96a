/*
 * Declares opening a Flow from a program id, a stream URL and a variant string.
 */
package app.data;

import kotlinx.coroutines.flow.Flow;

public interface StreamSource
{
    public Flow open(final String programId, final String

            streamUrl, final String

                                             variant);
}
