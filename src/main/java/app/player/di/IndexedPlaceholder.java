/*
 * Subclasses MpfPlayerModule, forwarding an int to its constructor and adding nothing.
 */
package app.player.di;

public final class IndexedPlaceholder extends MpfPlayerModule {
    public IndexedPlaceholder(int i) {
        super(i);
    }
}
