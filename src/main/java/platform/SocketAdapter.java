package platform;

/** Adapts one TLS socket implementation. */
public interface SocketAdapter {
}
