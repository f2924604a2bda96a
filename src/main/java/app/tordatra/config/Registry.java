/*
 * Abstract base holding a private list, created empty for each instance.
 */
package app.tordatra.config;

import java.util.ArrayList;
import java.util.List;

public abstract class Registry {
    private final List items = new ArrayList();
}
