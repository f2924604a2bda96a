/*
 * Injection factory that gets a ReviewPromptState from its provider and wraps it in a new
 * ReviewPromptInteractor on every call.
 */
package review;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReviewPromptManagerFactory implements Factory {
	private final Provider provider;

	public ReviewPromptManagerFactory(Provider provider) {
		this.provider = provider;
	}

	public static ReviewPromptManagerFactory create(Provider provider) {
		return new ReviewPromptManagerFactory(provider);
	}

	/**
	 * Static path used when an interactor is built from a state directly instead of through a
	 * provider.
	 */
	public static ReviewPromptInteractor createManager(ReviewPromptState reviewPromptState) {
		return new ReviewPromptInteractor(reviewPromptState);
	}

	@Override
	public ReviewPromptInteractor get() {
		return createManager((ReviewPromptState) provider.get());
	}
}
