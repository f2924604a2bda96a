package injection;

import javax.inject.Provider;

/**
 * A {@link Provider} that supplies dependency objects.
 */
public interface Factory extends Provider {

}
