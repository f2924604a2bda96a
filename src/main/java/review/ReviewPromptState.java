/*
 * Holds an immutable snapshot of how many seconds of content were viewed and whether the review
 * prompt has been shown, with value equality, hashing and copying.
 */
package review;

public final class ReviewPromptState {
	private final int contentViewedSeconds;
	private final boolean reviewPromptHasBeenShown;

	public ReviewPromptState(int contentViewedSeconds, boolean reviewPromptHasBeenShown) {
		this.contentViewedSeconds = contentViewedSeconds;
		this.reviewPromptHasBeenShown = reviewPromptHasBeenShown;
	}

	// Bits of mask select which values are taken from the given state instead of the arguments.
	public static ReviewPromptState copyWithDefaults(ReviewPromptState reviewPromptState, int contentViewedSeconds, boolean reviewPromptHasBeenShown, int mask, Object marker) {
		// With mask 3 both fields come from the given state, giving an equal copy. With mask 0
		// both arguments are used.
		if ((mask & 1) != 0) {
			contentViewedSeconds = reviewPromptState.contentViewedSeconds;
		}
		if ((mask & 2) != 0) {
			reviewPromptHasBeenShown = reviewPromptState.reviewPromptHasBeenShown;
		}
		return reviewPromptState.copy(contentViewedSeconds, reviewPromptHasBeenShown);
	}

	public final ReviewPromptState copy(int contentViewedSeconds, boolean reviewPromptHasBeenShown) {
		return new ReviewPromptState(contentViewedSeconds, reviewPromptHasBeenShown);
	}

	public final int getContentViewedSeconds() {
		return this.contentViewedSeconds;
	}

	public final boolean isReviewPromptShown() {
		return this.reviewPromptHasBeenShown;
	}

	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		ReviewPromptState reviewPromptState;

		if (!(object instanceof ReviewPromptState)) {
			return false;
		}

		// Two states are equal only when both the seconds and the shown flag match.
		if (this.contentViewedSeconds != (reviewPromptState = (ReviewPromptState)object).contentViewedSeconds) {
			return false;
		}

		return this.reviewPromptHasBeenShown == reviewPromptState.reviewPromptHasBeenShown;

	}

	/**
	 * For 10 seconds with the prompt shown, the hash is 10 * 31 + 1 = 311. With the prompt not
	 * shown it is 310.
	 */
	public int hashCode() {
		int result = Integer.hashCode(this.contentViewedSeconds) * 31;
		boolean reviewPromptHasBeenShown = this.reviewPromptHasBeenShown;
		boolean shownFlag = reviewPromptHasBeenShown;
		if (reviewPromptHasBeenShown) {
			shownFlag = true;
		}
		return result + (shownFlag ? 1 : 0);
	}

	public String toString() {
		return "ReviewPromptState(contentViewedSeconds=" + this.contentViewedSeconds + ", reviewPromptHasBeenShown=" + this.reviewPromptHasBeenShown + ")";
	}
}
