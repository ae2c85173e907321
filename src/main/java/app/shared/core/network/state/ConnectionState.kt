package app.shared.core.network.state

/**
 * Whether the device has a usable network, as reported by ConnectivityReceiver.
 */
enum class ConnectionState {
    CONNECTED, DISCONNECTED;
}
