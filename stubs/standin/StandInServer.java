/*
 * STAND-IN for SkyGarden's game server and its server-list directory, which can't be had.
 * A plain loopback program that lets the game's code run: it speaks the game's wire format
 * (frame = byte type, int length, payload) and keeps every account's state in memory
 * (World.java, Tables.java). The directory answers the raw one-shot exchange of
 * LoginScreen.fetchServerList: request int 1, reply int count, count x (UTF name, UTF host, int port).
 *
 *   java -cp <jar> standin.StandInServer [gamePort [directoryPort]]   (defaults 20121, 9001)
 *   in-process: StandInServer s = StandInServer.start(gamePort, dirPort); ... s.stop();
 */
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.*;

public final class StandInServer {
	/** Test hook: milliseconds added to the server clock (crop growth, bird hunger). */
	public static volatile long clockSkew = 0;
	/** Test hook: scratch-card top-ups are billing too; they fail unless a test sets this. */
	public static volatile boolean cardsPaid = false;

	final World world;
	private final ServerSocket game, dir;
	private final List<Socket> open = Collections.synchronizedList(new ArrayList<Socket>());

	private StandInServer(int gamePort, int dirPort) throws IOException {
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		game = new ServerSocket(gamePort, 50, lo);
		dir = new ServerSocket(dirPort, 50, lo);
		world = new World(this);
	}

	public static StandInServer start(int gamePort, int dirPort) throws IOException {
		final StandInServer s = new StandInServer(gamePort, dirPort);
		daemon(new Runnable() { public void run() { s.acceptGame(); } });
		daemon(new Runnable() { public void run() { s.acceptDirectory(); } });
		return s;
	}

	public int getGamePort() { return game.getLocalPort(); }

	public int getDirectoryPort() { return dir.getLocalPort(); }

	public void stop() {
		try { game.close(); } catch (IOException e) { }
		try { dir.close(); } catch (IOException e) { }
		synchronized (open) {
			for (Socket s : open) try { s.close(); } catch (IOException e) { }
		}
	}

	public static void main(String[] args) throws IOException {
		int gp = args.length > 0 ? Integer.parseInt(args[0]) : 20121;
		int dp = args.length > 1 ? Integer.parseInt(args[1]) : 9001;
		StandInServer s = start(gp, dp);
		System.out.println("SkyGarden stand-in: game server 127.0.0.1:" + s.getGamePort()
				+ ", directory 127.0.0.1:" + s.getDirectoryPort());
		synchronized (s) { try { s.wait(); } catch (InterruptedException e) { } }
	}

	static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private void acceptDirectory() {
		while (!dir.isClosed()) {
			try (Socket s = dir.accept()) {
				s.setSoTimeout(5000);
				DataInputStream in = new DataInputStream(s.getInputStream());
				DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
				in.readInt(); // request code 1: the server list
				out.writeInt(1);
				out.writeUTF("Máy chủ 1");
				out.writeUTF("127.0.0.1");
				out.writeInt(getGamePort());
				out.flush();
			} catch (IOException e) {
				if (dir.isClosed()) return;
			}
		}
	}

	private void acceptGame() {
		while (!game.isClosed()) {
			try {
				final Socket s = game.accept();
				open.add(s);
				daemon(new Runnable() { public void run() { new Conn(StandInServer.this, s).run(); } });
			} catch (IOException e) {
				if (game.isClosed()) return;
			}
		}
	}

	void closed(Socket s) { open.remove(s); }

	// ------------------------------------------------------------------ one client connection

	static final class Conn {
		final StandInServer server;
		final Socket sock;
		private final OutputStream out;
		World.Acc acc;
		int zone, room;
		Tables.Table table;

		Conn(StandInServer server, Socket sock) {
			this.server = server;
			this.sock = sock;
			OutputStream o = null;
			try { o = new BufferedOutputStream(sock.getOutputStream()); } catch (IOException e) { }
			out = o;
		}

		void run() {
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
				while (true) {
					int type = in.readByte();
					int len = in.readInt();
					if (len < 0 || len > (1 << 20)) break; // desync
					byte[] data = new byte[len];
					in.readFully(data);
					synchronized (server.world) {
						try {
							server.world.handle(this, type, new DataInputStream(new ByteArrayInputStream(data)));
							// every request sent before the game saw a quest's 119 is answered: from now on it holds the reward
							if (acc != null && in.available() == 0) acc.owedGold = acc.owedDina = 0;
						} catch (IOException | RuntimeException e) {
							System.err.println("stand-in: request " + type + ": " + e);
						}
					}
				}
			} catch (IOException e) {
				// connection ended
			} finally {
				close();
				synchronized (server.world) { server.world.disconnected(this); }
			}
		}

		void send(Msg m) {
			byte[] f = m.frame();
			synchronized (this) {
				try { out.write(f); out.flush(); } catch (IOException e) { close(); }
			}
		}

		void close() {
			try { sock.close(); } catch (IOException e) { }
			server.closed(sock);
		}
	}

	// ------------------------------------------------------------------ outgoing message

	static final class Msg {
		final int type;
		private final ByteArrayOutputStream bo = new ByteArrayOutputStream();
		private final DataOutputStream d = new DataOutputStream(bo);

		Msg(int type) { this.type = type; }

		Msg b(int v) { try { d.writeByte(v); } catch (IOException e) { } return this; }
		Msg s(int v) { try { d.writeShort(v); } catch (IOException e) { } return this; }
		Msg i(int v) { try { d.writeInt(v); } catch (IOException e) { } return this; }
		Msg z(boolean v) { try { d.writeBoolean(v); } catch (IOException e) { } return this; }
		Msg u(String v) { try { d.writeUTF(v == null ? "" : v); } catch (IOException e) { } return this; }
		Msg raw(byte[] v) { bo.write(v, 0, v.length); return this; }

		byte[] frame() {
			byte[] p = bo.toByteArray();
			ByteArrayOutputStream f = new ByteArrayOutputStream(p.length + 5);
			f.write(type);
			f.write(p.length >>> 24); f.write(p.length >>> 16); f.write(p.length >>> 8); f.write(p.length);
			f.write(p, 0, p.length);
			return f.toByteArray();
		}
	}

	// ------------------------------------------------------------------ catalogue (catalog.txt)

	/** One item of the catalogue: its kind and the fields of its item-info record after the type byte. */
	static final class Item {
		/** Record layout per kind after the type byte (GameDataCache loaders); b byte, s short, i int, z boolean, U UTF. */
		static final String[] SIG = { "sUsiississszUU", "sUiibssissssszU", "bUiissbsbzbU", "bUiiszU", "bUiiszU", "bUbiiszU", "bUzU", "bUiizsU" };
		/** Field index of the gold price per kind (dina follows it); -1: not sold. */
		static final int[] PRICE_AT = { 3, 2, 2, 2, 2, 3, -1, 2 };
		final int kind, id;
		final String name;
		final String[] fields;

		Item(int kind, String[] fields) {
			this.kind = kind;
			this.fields = fields;
			this.id = Integer.parseInt(fields[0]);
			this.name = fields[1];
		}

		int n(int i) { return Integer.parseInt(fields[i]); }
		int gold() { return PRICE_AT[kind] < 0 ? 0 : n(PRICE_AT[kind]); }
		int dina() { return PRICE_AT[kind] < 0 ? 0 : n(PRICE_AT[kind] + 1); }

		void write(Msg m) {
			m.b(kind);
			String sig = SIG[kind];
			for (int k = 0; k < sig.length(); k++) {
				String v = fields[k];
				switch (sig.charAt(k)) {
				case 'b': m.b(Integer.parseInt(v)); break;
				case 's': m.s(Integer.parseInt(v)); break;
				case 'i': m.i(Integer.parseInt(v)); break;
				case 'z': m.z(!"0".equals(v)); break;
				default: m.u(v);
				}
			}
		}
	}

	static final class Catalog {
		final List<List<Item>> kinds = new ArrayList<List<Item>>();
		final List<byte[]> images = new ArrayList<byte[]>();

		Catalog() {
			for (int k = 0; k < 8; k++) kinds.add(new ArrayList<Item>());
			InputStream in = StandInServer.class.getResourceAsStream("catalog.txt");
			if (in == null) throw new IllegalStateException("standin/catalog.txt not on the classpath");
			try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
				for (String line; (line = r.readLine()) != null;) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#")) continue;
					String[] p = line.split("\\|");
					if (p[0].equals("img")) {
						images.add(png(Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4], 16)));
					} else {
						int kind = Integer.parseInt(p[0]);
						kinds.get(kind).add(new Item(kind, Arrays.copyOfRange(p, 1, p.length)));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}

		Item get(int kind, int id) {
			if (kind < 0 || kind > 7) return null;
			for (Item it : kinds.get(kind)) if (it.id == id) return it;
			return null;
		}
	}

	/** A blank PNG of one flat colour (placeholder art). */
	static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < h; y++) {
				raw.write(0);
				for (int x = 0; x < w; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
			}
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) { raw.writeTo(dz); }
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(png);
			d.write(new byte[] { (byte) 137, 'P', 'N', 'G', 13, 10, 26, 10 });
			ByteArrayOutputStream hdr = new ByteArrayOutputStream();
			DataOutputStream hd = new DataOutputStream(hdr);
			hd.writeInt(w); hd.writeInt(h); hd.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(d, "IHDR", hdr.toByteArray());
			chunk(d, "IDAT", z.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}
}
