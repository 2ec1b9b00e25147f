/*
 * Recognizes Conscrypt sockets and wraps other TLS sockets in their matching SocketAdapter.
 */
package platform;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isConscryptSocket(SSLSocket socket);

    SocketAdapter wrapSocket(SSLSocket socket) throws NoSuchMethodException;
}
