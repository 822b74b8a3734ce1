// Stand-in for the Autobahn Android WebSocket library (de.tavendo.autobahn), which no registry here
// serves: the callbacks of one connection, all delivered on the main thread.
package de.tavendo.autobahn;

public class WebSocketHandler {

    /** The socket is open. */
    public void onOpen() {
    }

    /** A text frame arrived. */
    public void onTextMessage(String payload) {
    }

    /** The socket closed, or could not be opened or was lost. */
    public void onClose(int code, String reason) {
    }
}
