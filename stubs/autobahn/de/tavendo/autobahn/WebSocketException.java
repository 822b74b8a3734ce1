// Stand-in for the Autobahn Android WebSocket library (de.tavendo.autobahn), which no registry here
// serves: the exception connect() throws when it cannot start a connection.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
