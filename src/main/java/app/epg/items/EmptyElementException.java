/*
 * A NoSuchElementException held as one shared INSTANCE; the private constructor stops other code
 * from creating more.
 */
package app.epg.items;

import java.util.NoSuchElementException;

public final class EmptyElementException extends NoSuchElementException {

    public static final EmptyElementException INSTANCE = new EmptyElementException();

    private EmptyElementException() {

    }
}
