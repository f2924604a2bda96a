/*
 * Builds and broadcasts Wake-on-LAN magic packets to devices whose MAC address can be found. Both
 * wake and canPowerOn look up the MAC through getMacAddress. A null or "UNKNOWN" MAC blocks
 * sending. sendMagicPacket parses the MAC, builds the packet and sends it once, logging any
 * failure instead of throwing.
 */
package tv.belsario.wol;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import tv.belsario.devices.model.device.DeviceInfo;
import tv.belsario.devices.model.device.DeviceType;
import tv.belsario.devices.model.instance.ServiceType;
import tv.belsario.utils.Logger;

public class WakeOnLanSender {

    private static final String TAG = "a";

    private void sendMagicPacket(String _macAddress) {
        try {
            // Magic packet: 6 bytes of 0xFF followed by 16 copies of the MAC address
            byte[] macBytes = parseMacAddress(_macAddress);
            // parseMacAddress always returns 6 bytes, so the packet is 6 + 16 * 6 = 102 bytes.
            byte[] bytes = new byte[6 + 16 * macBytes.length];
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) 0xff;
            }
            // Starts after the 0xFF header and steps by 6, so copies land at offsets 6, 12, …, 96,
            // filling the array exactly.
            for (int i = 6; i < bytes.length; i += macBytes.length) {
                System.arraycopy(macBytes, 0, bytes, i, macBytes.length);
            }

            // Broadcast the packet to UDP port 9
            InetAddress address = InetAddress.getByName("255.255.255.255");
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, 9);
            DatagramSocket socket = new DatagramSocket();
            // The finally block closes the socket even when send throws; that exception then
            // reaches the outer catch.
            try {
                socket.send(packet);
            } finally {
                socket.close();
            }
            Logger.i(TAG, "Wake-on-LAN packet sent.");
        } catch (Exception e) {
            // A parse error lands here too and is only logged, so wake still returns true after a
            // failed send.
            Logger.i(TAG,"Failed to send Wake-on-LAN packet:" + e.getMessage());
        }
    }

    public boolean wake(DeviceInfo _deviceInfo){
        String macAddress = getMacAddress(_deviceInfo);
        if(macAddress == null || macAddress.equalsIgnoreCase("UNKNOWN")){
            Logger.v(TAG, "Not sending WOL packet because MAC="+ macAddress);
            return false;
        }

        Logger.v(TAG, "Sending WOL packet to MAC=" + macAddress);
        sendMagicPacket(macAddress);
        return true;
    }

    private static byte[] parseMacAddress(String _macAddress) throws IllegalArgumentException {
        byte[] bytes = new byte[6];
        // Accepts colon or hyphen separators, so "AA:BB:CC:DD:EE:FF" and "aa-bb-cc-dd-ee-ff" both
        // give six parts.
        String[] hex = _macAddress.split("(\\:|\\-)");
        if (hex.length != 6) {
            throw new IllegalArgumentException("Invalid MAC address.");
        }
        try {
            for (int i = 0; i < 6; i++) {
                // Each part is parsed as base 16 and cast to a byte, so "ff" becomes -1, which is
                // the 0xFF bit pattern.
                bytes[i] = (byte) Integer.parseInt(hex[i], 16);
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid hex digit in MAC address.");
        }
        return bytes;
    }

    public boolean canPowerOn(DeviceInfo _deviceInfo) {

        // Uses the same MAC test as wake, and also requires the device type's supportsPowerOn
        // flag.
        boolean canPowerOn = _deviceInfo.deviceType.supportsPowerOn
                && getMacAddress(_deviceInfo) != null
                && !"UNKNOWN".equalsIgnoreCase(getMacAddress(_deviceInfo));

        Logger.v(TAG, "canPowerOn for device with type=" + _deviceInfo.typeName + " =" + canPowerOn);

        return canPowerOn;
    }

    private String getMacAddress(DeviceInfo _deviceInfo) {
        // Only SONY devices have a MAC source, taken from their SONY_SCALAR_WEB_API instance;
        // every other type gets null, so wake and canPowerOn both return false.
        if (_deviceInfo.deviceType == DeviceType.SONY) {
            return _deviceInfo.serviceInstances
                    .get(ServiceType.SONY_SCALAR_WEB_API).macAddress;
        } else {
            return null;
        }
    }
}
