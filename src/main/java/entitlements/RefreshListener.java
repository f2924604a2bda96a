/*
 * Callback contract with a single no-argument method invoked when a refresh happens.
 */
package entitlements;

public interface RefreshListener {
	void onRefresh();
}
