// Stand-in for the shadowsocks JNI helpers (libsystem): plain Java, no native library; no descriptor is passed or closed.
package com.github.shadowsocks;

public class System {

    /** Reports the tun descriptor as handed over (0); there is no tun2socks process to take it. */
    public static int sendfd(int fd, String sockPath) {
        return 0;
    }

    /** The descriptor stays with its ParcelFileDescriptor, which closes it. */
    public static void jniclose(int fd) {
    }
}
