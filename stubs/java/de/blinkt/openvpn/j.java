// Stand-in for the OpenVPN library's process control (its obfuscated name kept): stops the running OpenVPN service stand-in.
package de.blinkt.openvpn;

public class j {

    public static void b() {
        OpenVpnService.stopRunning();
    }
}
