package com.callevik.util;

import com.callevik.Utils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * This phone's own address on the Wi-Fi network, read from the network interfaces so no Context
 * is needed.
 */
public class NetworkInfoHelper {

    /**
     * Returns the address as text, e.g. "192.168.1.20", or null when the phone has no Wi-Fi
     * address. With useIPv4 false the IPv6 address is returned instead, without its scope suffix
     * (the part from '%').
     */
    public static String getIPAddress(boolean useIPv4) {
        if (useIPv4) {
            // Same lookup the app uses elsewhere: the first IPv4 address of a "wlan" interface.
            InetAddress address = Utils.getLocalInetIpv4Address();
            return address == null ? null : address.getHostAddress();
        }

        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.getName().contains("wlan")) {
                    continue;
                }
                for (Enumeration<InetAddress> addresses = networkInterface.getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet6Address) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (SocketException e) {
            Utils.errorToLog("Get ip address failed", e);
        }
        return null;
    }
}
