package app.holder;

import app.sylanor.CollectionItemWrapper;

/**
 * Mutable holder for one CollectionItemWrapper. It is null until setValue is called and has no
 * synchronization.
 */
public final class ObjectHolder {

    private CollectionItemWrapper value;

    public final CollectionItemWrapper getValue() {
        return this.value;
    }

    public final void setValue(CollectionItemWrapper value) {
        this.value = value;
    }
}
