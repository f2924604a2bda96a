/*
 * Holds one shared instance, created once, with no state or behaviour of its own.
 */
package inappreview;

public final class ReviewSingleton {
	public static final ReviewSingleton INSTANCE = new ReviewSingleton();

	private ReviewSingleton() {
	}
}
