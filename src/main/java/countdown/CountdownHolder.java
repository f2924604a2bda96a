package countdown;

import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem;

import app.sylanor.CollectionItemWrapper;

/**
 * Interface that defines the capability of carrying a [CountdownCollectionItem] as its wrapped item.
 */
public interface CountdownHolder extends CollectionItemWrapper {
    /**
     * Implementations expose their wrapped item typed as a countdown collection item.
     */
    CountdownCollectionItem getItem();
}
