package review;

import app.prefs.PreferenceStore;

import inject.BindingFactory;
import inject.ProvisionChecks;
import provider.ValueProvider;

/**
 * Supplies the default prompt state from the preference store on each get.
 */
public final class ReviewPromptStateFactory2 implements BindingFactory {
	private final ValueProvider provider;

	public ReviewPromptStateFactory2(ValueProvider provider) {
		this.provider = provider;
	}

	public static ReviewPromptStateFactory2 create(ValueProvider provider) {
		return new ReviewPromptStateFactory2(provider);
	}

	public static ReviewPromptState provideState(PreferenceStore preferenceStore) {
		// requireNonNull makes a null default state fail here rather than later at use.
		return (ReviewPromptState) ProvisionChecks.requireNonNull(ReviewPromptStateFactory.createDefaultState(preferenceStore));
	}

	@Override
	public ReviewPromptState get() {
		return provideState((PreferenceStore) provider.get());
	}
}
