package com.briridor.virtuososdk.client;

import android.os.Parcelable;

import java.util.Date;

/// <summary>
/// An IBackplaneDevice represents a user device - such as a phone, tablet or computer - that is associated with a user account on the Backplane.
/// </summary>
public interface IBackplaneDevice extends Parcelable
{
    /// <summary>
    /// Unique identifier for this device in the Backplane.
    /// </summary>
    String id();

    /// <summary>
    /// Nick name for this device which is displayed to the end user.
    /// </summary>
    String nickname();

    /// <summary>
    /// The protocol for this device.
    /// </summary>
    String deviceProtocol();

    /// <summary>
    /// The model of this device e.g. Galaxy S4.
    /// </summary>
    String deviceModel();

    /// <summary>
    /// The operating system version for this device.
    /// </summary>
    String deviceVersion();

    /// <summary>
    /// The client version of the SDK on this device.
    /// </summary>
    String clientVersion();

    /// <summary>
    /// An external id for this device.
    /// </summary>
    String externalId();

    /// <summary>
    /// Flag to indicate whether this device is allowed to download assets.
    /// </summary>
    boolean downloadEnabled();

    /// <summary>
    /// The last time this device performed a Backplane Sync.
    /// </summary>
    Date lastSync();

    /// <summary>
    /// Last time this devices settings were changed on the Backplane.
    /// </summary>
    Date lastModified();

    /// <summary>
    /// Flag to indicate whether this represents the current device the client is running on.
    /// </summary>
    boolean isCurrentDevice();
}
