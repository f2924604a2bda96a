/*
 * Declares a source whose content can be taken either as raw bytes or as an untyped List.
 */
package app.pipeline;

import java.util.List;

public interface DataSource {
    byte[] toBytes();
    List read();
}
