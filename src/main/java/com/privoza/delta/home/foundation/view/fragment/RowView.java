/*
 * Displays an untyped item list and accepts a RowAdapter to use.
 */
package com.privoza.delta.home.foundation.view.fragment;

import java.util.List;

public interface RowView {
	void showItems(List<?> itemList);
	void setAdapter(RowAdapter adapter);
}
