/*
 * Declares a one-method contract for any object that can hand back a java.io.File.
 */
package app.storage;

import java.io.File;

public interface FileSource {
    File getFile();
}
