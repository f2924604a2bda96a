package com.briridor.virtuososdk.internal.interfaces;

/**
 * SDK clock that can be corrected by server time. trusted() reports whether the current time can
 * be relied on.
 */
public interface IVirtuosoClock {

  long time();

  long timeInSeconds();

  /**
   * Applies server time data. The offset is later used to adjust time().
   */
  void server(long time, long offset, long interval, long location);

  boolean trusted();


  /**
   * Set the connection status so that if not connected base the time trust mechanism on device clock adjustments.
   * @param connected true if connected with data cache verification
   */
  public void setConnected(boolean connected);

  /**
   * onPause and onResume are lifecycle hooks. Calls must be paired so clock tracking stays
   * consistent.
   */
  void onPause();

  void onResume();

  //force a reload of last used cached data
  public IVirtuosoClock forceReload();

  //reload if newer cache data exists or the cache is empty
  public IVirtuosoClock reloadIfNeeded();

  // we have received a time changed event from the OS
  public void timeChanged();

}
