package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

// the game connection: frames are byte type, int length, payload; requests wait in a queue until the socket is up
public final class NetworkClient implements Runnable {
	private static NetworkClient instance = new NetworkClient();
	public boolean connecting;
	public boolean connected;
	private PacketListener listener;
	private String address;
	private int generation;
	private StreamConnection connection;
	private DataOutputStream output;
	private Vector queue = new Vector();

	public static NetworkClient getInstance() {
		return instance;
	}

	public final void setListener(PacketListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns early only when both flags are set. Otherwise the old socket is closed first, which
	 * also drops queued requests.
	 */
	public final synchronized void connect(String host, int port) {
		if (this.connecting && this.connected) {
			return;
		}
		this.close();
		this.connecting = true;
		this.address = "socket://" + host + ":" + port;
		new Thread(this).start();
	}

	/**
	 * Runs on its own thread per connect. The generation read under the lock tells it whether a
	 * later close or connect has superseded it.
	 */
	public final void run() {
		int myGeneration;
		String myAddress;
		synchronized (this) {
			myGeneration = this.generation;
			myAddress = this.address;
		}
		boolean lost = false;
		DataInputStream in = null;
		try {
			StreamConnection socket = (StreamConnection) Connector.open(myAddress);
			in = socket.openDataInputStream();
			synchronized (this) {
				// A close or reconnect during Connector.open bumped generation, so this socket is
				// dropped without touching shared state.
				if (myGeneration != this.generation) {
					socket.close();
					return;
				}
				this.connection = socket;
				this.output = socket.openDataOutputStream();
				this.connected = true;
				// Queued requests go out in order under the lock, so no concurrent send can
				// overtake them.
				for (int i = 0; i < this.queue.size(); i++) {
					this.write((Packet) this.queue.elementAt(i));
				}
				this.queue.removeAllElements();
			}
			this.listener.onStart();
			while (true) {
				byte type = in.readByte();
				int length = in.readInt();
				// A length outside 0 to 1048576 bytes (1 << 20) ends the connection instead of
				// allocating a buffer.
				if (length < 0 || length > 1 << 20) {
					throw new IOException("bad length " + length);
				}
				byte[] payload = new byte[length];
				in.readFully(payload);
				this.listener.handlePacket(new Packet(type, payload));
			}
		} catch (Exception e) {
			synchronized (this) {
				// Only the current connection closes and reports onStop. A superseded thread exits
				// quietly.
				if (myGeneration == this.generation) {
					this.close();
					lost = true;
				}
			}
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
		if (lost) {
			this.listener.onStop();
		}
	}

	public final synchronized void send(Packet packet) {
		// Until the socket is up, packets wait in the queue. close discards them.
		if (this.output == null) {
			this.queue.addElement(packet);
			return;
		}
		try {
			this.write(packet);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void write(Packet packet) throws IOException {
		byte[] payload = packet.toByteArray();
		this.output.writeByte(packet.type);
		this.output.writeInt(payload.length);
		this.output.write(payload);
		this.output.flush();
	}

	public final synchronized void close() {
		// Bumping generation first makes any running reader treat its socket as stale.
		this.generation++;
		this.connecting = false;
		this.connected = false;
		this.queue.removeAllElements();
		try {
			if (this.output != null) {
				this.output.close();
			}
			if (this.connection != null) {
				this.connection.close();
			}
		} catch (IOException e) {
		}
		this.output = null;
		this.connection = null;
	}
}
