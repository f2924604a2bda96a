/*
 * Checked IOException subtype with no fields or methods of its own.
 */
package streaming.adaptive;

import java.io.IOException;

public final class ManifestException extends IOException {
}
