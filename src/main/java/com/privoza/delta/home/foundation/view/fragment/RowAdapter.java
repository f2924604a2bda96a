/*
 * Exposes a list of untyped items and lets them be replaced.
 */
package com.privoza.delta.home.foundation.view.fragment;

import java.util.List;

public interface RowAdapter {
	List<?> getItems();
	void setItems(List<?> items);
}
