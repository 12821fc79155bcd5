// Stand-in for the app's chat server (socket.io over TLS, Engine.IO v3 as the io.socket 1.x client speaks): "update sender"
// joins the room it names, "message" goes as a JSON object to the other sockets in its room.
package standin.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

final class Chat {
    private final SocketIOServer io;

    Chat(String host, int port, byte[] keystore, String pass) {
        Configuration c = new Configuration();
        c.setHostname(host);
        c.setPort(port);
        c.setKeyStore(new ByteArrayInputStream(keystore));
        c.setKeyStoreFormat("PKCS12");
        c.setKeyStorePassword(pass);
        c.setSSLProtocol("TLSv1.2");
        io = new SocketIOServer(c);
        io.addEventListener("update sender", Map.class, (client, data, ack) -> {
            Object room = data.get("room");
            if (room != null && !room.toString().isEmpty()) client.joinRoom(room.toString());
        });
        // The room named in the message, else the rooms the socket joined ("" is the namespace-wide room: skipped).
        io.addEventListener("message", Map.class, (client, data, ack) -> {
            Object room = data.get("room");
            Set<String> rooms = room == null || room.toString().isEmpty() ? client.getAllRooms() : Collections.singleton(room.toString());
            for (String r : rooms) if (!r.isEmpty()) io.getRoomOperations(r).sendEvent("message", client, data);
        });
        io.start();
    }

    void stop() {
        io.stop();
    }
}
