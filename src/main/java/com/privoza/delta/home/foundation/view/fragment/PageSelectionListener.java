/*
 * Callback reporting which position was selected within a collection page.
 */
package com.privoza.delta.home.foundation.view.fragment;

public interface PageSelectionListener {
	void onPageSelected(String collectionPageId, final int currentPosition);
}
