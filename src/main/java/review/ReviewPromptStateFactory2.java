/*
 * Injection factory that builds the default ReviewPromptState from a key-value cache supplied by
 * its provider.
 */
package review;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReviewPromptStateFactory2 implements Factory {
	private final Provider provider;

	public ReviewPromptStateFactory2(Provider provider) {
		this.provider = provider;
	}

	public static ReviewPromptStateFactory2 create(Provider provider) {
		return new ReviewPromptStateFactory2(provider);
	}

	/**
	 * Reads the cache through ReviewPromptStateFactory.createDefaultState, so the state comes from
	 * whatever that method loads.
	 */
	public static ReviewPromptState provideState(KeyValueCache preferenceStore) {
		// checkNotNull makes a null default state fail here rather than later at use.
		return (ReviewPromptState) Preconditions.checkNotNull(ReviewPromptStateFactory.createDefaultState(preferenceStore));
	}

	@Override
	public ReviewPromptState get() {
		return provideState((KeyValueCache) provider.get());
	}
}
