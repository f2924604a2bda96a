/*
 * Creates a ReviewManager bound to the application context when there is one, falling back to the
 * given context.
 */
package inappreview;

import android.content.Context;

public abstract class ReviewManagerFactory {
	public static ReviewManager create(Context context) {
		Context applicationContext = context.getApplicationContext();
		// Some contexts return null for getApplicationContext, hence the fallback.
		Context targetContext = applicationContext != null ? applicationContext : context;
		return new ReviewManagerImpl(new LogTag(targetContext));
	}
}
