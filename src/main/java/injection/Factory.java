package injection;

import collection.ui.Provider2;

/**
 * A {@link Provider2} that supplies dependency objects.
 */
public interface Factory extends Provider2 {

}
