/*
 * Immutable review info holding the confirmation intent and whether the flow should be skipped.
 * Equality, hashing and text form all use both fields.
 */
package inappreview;

import android.app.PendingIntent;

final class ReviewInfoImpl extends ReviewInfo {
	private final PendingIntent pendingIntent;
	private final boolean noOp;

	ReviewInfoImpl(PendingIntent pendingIntent, boolean noOp) {
		// A null intent is rejected here, so the getters and equals can rely on it being non-null.
		if (pendingIntent != null) {
			this.pendingIntent = pendingIntent;
			this.noOp = noOp;
		} else {
			throw new NullPointerException("Null pendingIntent");
		}
	}

	final PendingIntent getPendingIntent() {
		return this.pendingIntent;
	}

	final boolean isNoOp() {
		return this.noOp;
	}

	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}

		// Compares with any ReviewInfo through its getters, not only with this class.
		if (object instanceof ReviewInfo) {
			ReviewInfo reviewInfo = (ReviewInfo)object;
			if (this.pendingIntent.equals(reviewInfo.getPendingIntent())) {
				if (this.noOp == reviewInfo.isNoOp()) {
					return true;
				}

			}
		}
		return false;
	}

	public final int hashCode() {
		// Combines the intent hash with the flag, using the same 1231 and 1237 values as
		// Boolean.hashCode, so objects that are equal get equal hashes.
		return (this.pendingIntent.hashCode() ^ 0xF4243) * 1000003 ^ (this.noOp ? 1231 : 1237);
	}

	public final String toString() {
		String string = this.pendingIntent.toString();
		boolean noOpValue = this.noOp;
		StringBuilder stringBuilder = new StringBuilder(string.length() + 69);
		stringBuilder.append("ReviewInfo{pendingIntent=");
		stringBuilder.append(string);
		stringBuilder.append(", isNoOp=");
		stringBuilder.append(noOpValue);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
