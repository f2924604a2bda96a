package com.briridor.virtuososdk.internal.interfaces;

import android.content.Context;

import com.briridor.virtuososdk.client.IBackplaneSettings;

import java.net.URL;

/**
 * Internal backplane state. Setters return this so calls can be chained, and IPersistable governs
 * when changes are written.
 */
public interface IInternalBackplaneSettings extends IBackplaneSettings, IPersistable {

  /*
   Context to be accessed privately.
   */
  Context context();

  /**
   * Application version reported to the backplane.
   */
  int getApplicationVersion();

  IInternalBackplaneSettings setApplicationVersion(int applicationVersion);

  /**
   * getMDA, getMAC and getMAD are limits whose matching permission bits IInternalQueue resets.
   */
  long getMDA();

  IInternalBackplaneSettings setDeviceNickname(String nickname);

  IInternalBackplaneSettings setDevicePushToken(String pushToken);

  /**
   * Reload services without using the local cache.
   */
  IBackplaneSettings refresh();

  /**
   * Recover the currently active authentication status from the local cache.
   */
  int getAuthenticationStatus();

  IInternalBackplaneSettings setAuthenticationStatus(int authenticationStatus);

  /**
   * Frequency in days, as setAppLaunchFrequencyDays shows. It is checked by appLaunchEventDue.
   */
  int getAppLaunchFrequency();

  IInternalBackplaneSettings setAppLaunchFrequencyDays(int value);

  /**
   * Update and commit the last authentication time.
   */
  IInternalBackplaneSettings setLastAuthentication(long time);

  /**
   * Get the last authenticated time.
   */
  long getLastAuthentication();

  IInternalBackplaneSettings setUserId(String userId);

  IInternalBackplaneSettings setExternalDeviceId(String customId);

  IInternalBackplaneSettings setMDD(long mdd);

  IInternalBackplaneSettings setLicenseKey(String licenseKey);

  long getMAC();

  /**
   * Reset the instance
   */
  IInternalBackplaneSettings reset();

  /**
   * Set the application startup time.
   */
  IInternalBackplaneSettings setStartupTime();

  /**
   * Discard the startup time.
   */
  IInternalBackplaneSettings resetStartupTime();

  /**
   * retreive the startup time.
   */
  long getStartupTime();

  IInternalBackplaneSettings setLastAppLaunchEventTime(long time);

  long getLastAppLaunchEvent();

  /*
  Return true if this survice session is valid.
 */
  boolean hasValidSession();

  /**
   * Return true if a valid download session exists.
   */
  boolean hasValidDownloadSession();

  /**
   * Returns true/false, for false tells us not to send the backplane any requests.
   *
   * @return boolean
   */
  boolean getBackplaneFeatureDisabled();

  /**
   * If this is called in the lifecycle of a backplane session then any pending service requests
   * will not executed.
   */
  IInternalBackplaneSettings cancelShutdown();

  /**
   * @return true if a network authentication is required or the server indicates download permissions have expired.
   */
  boolean checkDownloadPermission();

  /**
   * Set the download valid window.
   */
  IInternalBackplaneSettings setEAD(long endtime);

  /**
   * Set the maximum allowable downloads.
   */
  IInternalBackplaneSettings setMaxDownloadsPerAccount(long value);

  /**
   * setAuthenticated and setAuthenticatedWithInvalidLicense record two different authenticated
   * outcomes. Choose the one matching the license result.
   */
  void setAuthenticated();

  /**
   * set download permissions enabled.
   */
  IInternalBackplaneSettings setDownloadEnabled(boolean est);

  /**
   * Set it and save it synchronously.
   */
  IInternalBackplaneSettings save();

  void setAuthenticatedWithInvalidLicense();

  IInternalBackplaneSettings setMaxDownloadsPerAsset(long maxDownloads);

  IInternalBackplaneSettings setMaxCopiesPerAsset(long maxCopies);

  IInternalBackplaneSettings setUsedDownloadQouta(long allocatedDownloads);

  /**
   * The signature is stored alongside the license key.
   */
  String getLicenseSignature();

  IInternalBackplaneSettings setLicenseSignature(String licenseSignature);

  /**
   * Set the disabled state and invalidate the session and trigger a authentication
   * reset.
   */
  IInternalBackplaneSettings setInvalidLicense();

  IInternalBackplaneSettings setRequirePermissionWhenQueued(boolean value);

  /**
   * Return the current app launch frequency.
   *
   * @return the app launch count.
   */
  int getAppLauchCount();

  /**
   * Increment the persisted app launch count by 1.
   *
   * @return this.
   */
  IInternalBackplaneSettings incrementAppLaunchCount();

  /**
   * @return true if an app launch event is due based on the frequency criteria.
   */
  boolean appLaunchEventDue();

  /**
   * Reset all app launch data.
   *
   * @return this
   */
  IInternalBackplaneSettings resetAppLaunchData();

  /**
   * Get the authentication status without refreshing or accessing a service.
   *
   * @return the persistent cache ingtegrity status save..
   */
  int getBackplaneAuthenticationStatus();

  /**
   * Paired with resetMADPermissionsOnAssets on the queue.
   */
  long getMAD();

  /**
   * Content provider authority used to build this SDK's URIs.
   */
  String authority();

  IInternalBackplaneSettings setMPD(long value);

  IInternalBackplaneSettings setEAP(long eap);

  /**
   * @param moff — the asset display time offset
   */
  IInternalBackplaneSettings setMOFF(long moff);

  IInternalBackplaneSettings setPublicKey(String value);

  IInternalBackplaneSettings setPrivateKey(String value);

  String getLicenseKey();

  String getPublicKey();

  String getPrivateKey();

  /**
   * The backplane server URL.
   */
  IInternalBackplaneSettings setURL(URL value);
}
