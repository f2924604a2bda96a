package com.briridor.virtuososdk.client;

/**
 * Represents access to the Backplane.
 */
public interface IBackplane
{
    /**
     * Contains the results for device queries.
     * @see #getDevices(IBackplaneDevicesObserver)
     */
    public interface IBackplaneDevicesObserver {
        /**
         * Called when device enumeration is complete
         * @param devices
         * list of all devices.  may be empty.
         */
        void backplaneDevicesComplete(IBackplaneDevice[] devices);
    }
    
    /**
     * An implementation of this interface retrieves settings pulled from the Backplane.
     * @return
     * settings
     */
    IBackplaneSettings getSettings();

    /**
     * Remove the attached account and all its devices from the Backplane.
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met
     */
    void unregister() throws BackplaneException;

    /**
     * Remove the specified device from the backplane.
     * @param device
     * the IBackplaneDevice to unregister
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met
     */
    void unregisterDevice(IBackplaneDevice device) throws BackplaneException;
    
    /**
     * Change the nickname of the current device.
     * @param nickname 
     * the new nickname for the current device
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met
     */
    void changeNickname(String nickname) throws BackplaneException;
    
    /**
     * Change the nickname of the specified device.
     * @param nickname
     * the new nickname
     * @param device
     * the IBackplaneDevice to rename
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met
     */
    void changeNickname(String nickname, IBackplaneDevice device) throws BackplaneException;
    
    /**
     * Specify that the current device allow or block downloading.
     * @param allow
     * true if the current device can download
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met 
     */
    void changeDownloadEnablement(boolean allow) throws BackplaneException;
    /**
     * Specify that the specified device allow or block downloading.
     * @param allow 
     * true if the device can download
     * @param device
     * the IBackplaneDevice to specify
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met 
     */
    void changeDownloadEnablement(boolean allow, IBackplaneDevice device) throws BackplaneException;
    
    /**
     * Change the external id of the current device
     * @param externalId 
     * the new external device id for the backplane.
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met. 
     */
    void changeExternalDeviceId(String externalId) throws BackplaneException;
    
    /**
     * Returns the authorization status of the account.
     * @return
     * the authorization status of the account.
     */
    int getAuthenticationStatus();
    
    /**
     * Return the UNIX epoch time in milliseconds of the last successful device authentication.
     * @return
     * the time in milliseconds since January 1, 1970.
     */
    long getLastAuthentication();
    
    /**
     * Ask the Backplane for a list of all devices, including the current one.
     * <p>
     * If successful, executes the method  {@link IBackplaneDevicesObserver#backplaneDevicesComplete(IBackplaneDevice[]) } specified in {@link IBackplaneDevicesObserver}.
     * </p>
     * @param deviceObserver
     * the observer to receive the device list
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met. 
     */
    void getDevices( IBackplaneDevicesObserver deviceObserver ) throws BackplaneException;
    
    /**
     * Requests that the app proactively synchronize with the Backplane.
     * @throws
     * BackplaneException if the operation could not be performed because a prerequisite condition was not met. 
     */    
    @Deprecated
    void sync() throws BackplaneException;
}
