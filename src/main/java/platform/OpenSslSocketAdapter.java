/*
 * Records the socket class that SocketAdapterFactory.wrapSocket matched, stored exactly as passed
 * to the constructor.
 */
package platform;

/** Adapter for sockets of the OpenSSL implementation class {@code socketClass}. */
public final class OpenSslSocketAdapter implements SocketAdapter {
    public final Class<?> socketClass;

    public OpenSslSocketAdapter(Class<?> socketClass) {
        this.socketClass = socketClass;
    }
}
