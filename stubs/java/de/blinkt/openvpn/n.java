// Stand-in for the OpenVPN library's profile type (its obfuscated name kept); the app only holds a reference.
package de.blinkt.openvpn;

public class n {
}
