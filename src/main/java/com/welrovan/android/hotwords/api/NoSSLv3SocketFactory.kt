/*
 * Hands every call to the wrapped factory, then strips SSLv3 from the enabled protocols of each
 * socket it returns, so connections made with this factory can only use the other protocols the
 * wrapped factory had enabled.
 */
package com.welrovan.android.hotwords.api

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/** Wraps a socket factory so that the sockets it makes never offer SSLv3. */
class NoSSLv3SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Cipher suites pass through unchanged; only protocols are filtered.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        noSSLv3(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket = noSSLv3(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        noSSLv3(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = noSSLv3(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        noSSLv3(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * Only SSLSockets are changed; any other socket, or one that never had SSLv3 enabled, comes
     * back as it was.
     */
    private fun noSSLv3(socket: Socket): Socket {
        if (socket is SSLSocket) {
            socket.enabledProtocols = socket.enabledProtocols.filter { it != "SSLv3" }.toTypedArray()
        }
        return socket
    }
}
