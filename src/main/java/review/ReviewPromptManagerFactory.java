package review;

import inject.BindingFactory;
import provider.ValueProvider;

/**
 * Builds a new ReviewPromptInteractor on every get, using the state from the provider.
 */
public final class ReviewPromptManagerFactory implements BindingFactory {
	private final ValueProvider provider;

	public ReviewPromptManagerFactory(ValueProvider provider) {
		this.provider = provider;
	}

	public static ReviewPromptManagerFactory create(ValueProvider provider) {
		return new ReviewPromptManagerFactory(provider);
	}

	public static ReviewPromptInteractor createManager(ReviewPromptState reviewPromptState) {
		return new ReviewPromptInteractor(reviewPromptState);
	}

	@Override
	public ReviewPromptInteractor get() {
		return createManager((ReviewPromptState) provider.get());
	}
}
