// Stand-in for the app's chat server (socket.io over TLS, Engine.IO v3 as the io.socket 1.x client speaks): "update sender"
// joins the room it names, "message" goes as a JSON object to the other sockets in its room.
package standin.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.ByteArrayInputStream;
import java.util.Map;

final class Chat {
    private final SocketIOServer io;

    Chat(String host, int port, byte[] keystore, String pass) {
        Configuration c = new Configuration();
        c.setHostname(host);
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true); // a run just after another binds while the last one's connections wait out TIME_WAIT
        c.setKeyStore(new ByteArrayInputStream(keystore));
        c.setKeyStoreFormat("PKCS12");
        c.setKeyStorePassword(pass);
        c.setSSLProtocol("TLSv1.2");
        c.setHttpCompression(false); // its gzip path drops the connection of OkHttp's "Accept-Encoding: gzip" polls
        io = new SocketIOServer(c);
        io.addEventListener("update sender", Map.class, (client, data, ack) -> {
            Object room = data.get("room");
            if (room != null && !room.toString().isEmpty()) client.joinRoom(room.toString());
            if (ack.isAckRequested()) ack.sendAckData(); // a client that asks learns when it has joined
        });
        // To the room named in the message ("" or none reaches no one).
        io.addEventListener("message", Map.class, (client, data, ack) -> {
            Object room = data.get("room");
            if (room != null && !room.toString().isEmpty()) io.getRoomOperations(room.toString()).sendEvent("message", client, data);
        });
        io.start();
    }

    void stop() {
        io.stop();
    }
}
