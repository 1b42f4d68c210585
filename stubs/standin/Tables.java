/*
 * STAND-IN for SkyGarden's game server: the mini-game zones (1 = Caro, 3 = Tiến lên), their rooms
 * and tables, and the server's part of both games (seats, turns, the deal, the end of a game),
 * speaking the fixed layouts of PacketHandler / GamePacketHandler / PacketHandler2.
 * The card rules themselves stay the client's.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.*;

import standin.StandInServer.Conn;
import standin.StandInServer.Msg;
import standin.World.Acc;

final class Tables {
	static final int ROOMS = 3, TABLES = 6, CARO = 1, TIENLEN = 3, BOARD = 18, CARO_SECONDS = 30, CARD_SECONDS = 20;

	static final class Table {
		final int zone, room, id, seats;
		final Acc[] seat;
		final boolean[] ready, passed;
		int host = -1, fee, players, turn, last = -1, place;
		String password = "";
		boolean playing;
		int[][] board;
		List<List<Integer>> hands;

		Table(int zone, int room, int id) {
			this.zone = zone;
			this.room = room;
			this.id = id;
			seats = players = zone == CARO ? 2 : 4;
			seat = new Acc[seats];
			ready = new boolean[seats];
			passed = new boolean[seats];
		}

		int count() { int n = 0; for (Acc a : seat) if (a != null) n++; return n; }

		int indexOf(Acc a) { for (int i = 0; i < seats; i++) if (seat[i] == a) return i; return -1; }
	}

	final World world;
	final Table[][][] all = new Table[2][ROOMS][TABLES];

	Tables(World world) {
		this.world = world;
		for (int z = 0; z < 2; z++)
			for (int r = 0; r < ROOMS; r++)
				for (int t = 0; t < TABLES; t++) all[z][r][t] = new Table(z == 0 ? CARO : TIENLEN, r + 1, t + 1);
	}

	Table find(int zone, int room, int table) {
		if ((zone != CARO && zone != TIENLEN) || room < 1 || room > ROOMS || table < 1 || table > TABLES) return null;
		return all[zone == CARO ? 0 : 1][room - 1][table - 1];
	}

	static void toAll(Table t, Msg m, Acc except) { for (Acc a : t.seat) if (a != null && a != except) World.send(a, m); }

	/** The per-game prefix of a table message: Caro uses two shorts, every other room message two bytes. */
	static Msg head(int type, Table t, boolean caro) {
		Msg m = new Msg(type);
		return caro ? m.s(t.room).s(t.id) : m.b(t.room).b(t.id);
	}

	static Msg seatInfo(Msg m, Acc a) {
		return m.i(a.id).u(a.nickname).i(a.gold).i(a.dina).s(a.avatar).i(a.level).i(a.wins);
	}

	void roomList(Conn c) {
		Msg m = new Msg(1);
		for (int r = 1; r <= ROOMS; r++) {
			int n = 0;
			for (int t = 1; t <= TABLES; t++) n += find(c.zone, r, t).count();
			m.b(r).b(0).b(0).b(0).u("Phòng " + r).b(n);
		}
		c.send(m);
	}

	void tableList(Conn c, int room) {
		if (find(c.zone, room, 1) == null) { World.msg(c, "Phòng không tồn tại"); return; }
		c.room = room;
		Msg m = new Msg(2).b(room);
		for (int t = 1; t <= TABLES; t++) {
			Table x = find(c.zone, room, t);
			m.b(t).b(x.count()).b(x.players).z(x.playing).z(x.password.length() > 0).i(x.fee);
		}
		c.send(m);
	}

	void handle(Conn c, int type, DataInputStream in) throws IOException {
		Acc a = c.acc;
		switch (type) {
		case 19: case 20: {
			int zone = in.readByte();
			leave(c);
			if (zone != CARO && zone != TIENLEN) {
				c.zone = 0;
				c.send(new Msg(54).b(0));
				return;
			}
			c.zone = zone;
			c.send(new Msg(54).b(zone));
			roomList(c);
			return;
		}
		case 1: roomList(c); return;
		case 2: case 10: leave(c); tableList(c, in.readByte()); return;
		case 3: {
			Table t = find(c.zone, in.readByte(), in.readByte());
			String pw = in.readUTF();
			if (t == null) World.msg(c, "Bàn không tồn tại");
			else if (t.password.length() > 0 && !t.password.equals(pw)) World.msg(c, "Sai mật khẩu bàn");
			else join(c, t);
			return;
		}
		case 13: {
			in.readInt();
			Table best = null;
			for (int r = 1; r <= ROOMS; r++)
				for (int i = 1; i <= TABLES; i++) {
					Table t = find(c.zone, r, i);
					if (t == null || t.playing || t.password.length() > 0 || t.count() >= t.players) continue;
					if (best == null || t.count() > best.count()) best = t;
				}
			if (best == null) World.msg(c, "Không tìm thấy bàn chơi"); else join(c, best);
			return;
		}
		case 17: {
			int zone = in.readByte(), room = in.readByte(), table = in.readByte();
			Acc f = world.byId(in.readInt());
			if (f == null || f.online == null) World.msg(c, "Người chơi không trực tuyến");
			else World.send(f, new Msg(110).b(zone).b(room).b(table).i(a.id).u(a.nickname));
			return;
		}
		case 23: {
			int code = in.readInt();
			List<Acc> l = world.sorted(3);
			c.send(World.players(new Msg(111).i(code), l.subList(0, Math.min(20, l.size()))));
			return;
		}
		case 24: in.readInt(); World.msg(c, "Bạn đã thắng " + a.wins + " ván"); return;
		}
		// the rest names the player's own table: b room, b table
		int room = in.readByte(), tid = in.readByte();
		Table t = c.table;
		if (t == null || t.room != room || t.id != tid) {
			if (type == 4) return;
			World.msg(c, "Bạn không ở bàn này");
			return;
		}
		int me = t.indexOf(a);
		boolean host = t.host == a.id;
		switch (type) {
		case 4: leave(c); return;
		case 5: {
			int fee = in.readInt();
			if (!host || t.playing || fee < 0) return;
			if (fee > a.gold) { World.msg(c, "Không đủ tiền cược"); return; }
			t.fee = fee;
			Arrays.fill(t.ready, false);
			toAll(t, head(5, t, false).i(fee), null);
			return;
		}
		case 6: {
			t.ready[me] = in.readBoolean();
			toAll(t, new Msg(6).i(a.id).z(t.ready[me]), null);
			return;
		}
		case 7: {
			if (!host || t.playing) { World.msg(c, "Chỉ chủ bàn mới được bắt đầu"); return; }
			for (int i = 0; i < t.seats; i++)
				if (t.seat[i] != null && t.seat[i] != a && !t.ready[i]) { World.msg(c, "Còn người chơi chưa sẵn sàng"); return; }
			for (int i = 0; i < t.seats; i++)
				if (t.seat[i] != null && t.seat[i].gold < t.fee) { World.msg(c, "Không đủ tiền cược"); return; }
			if (t.count() < 2) { World.msg(c, "Chưa đủ người chơi"); return; }
			if (t.zone == CARO) startCaro(t, me); else deal(t);
			return;
		}
		case 8: {
			Acc k = world.byId(in.readInt());
			if (!host || k == null || k == a || t.indexOf(k) < 0 || t.playing) return;
			toAll(t, head(8, t, false).i(k.id), null);
			t.seat[t.indexOf(k)] = null;
			if (k.online != null) k.online.table = null;
			return;
		}
		case 9: toAll(t, head(9, t, false).i(a.id).u(in.readUTF()), a); return;
		case 15: if (host) t.password = in.readUTF(); return;
		case 16: {
			int n = in.readByte();
			if (host && t.zone == TIENLEN && n >= Math.max(2, t.count()) && n <= t.seats) t.players = n;
			return;
		}
		case 18: {
			int row = in.readShort(), col = in.readShort();
			if (!t.playing || t.zone != CARO || t.turn != me || row < 0 || col < 0 || row >= BOARD || col >= BOARD || t.board[row][col] != 0) {
				World.msg(c, "Nước đi không hợp lệ");
				return;
			}
			t.board[row][col] = me + 1;
			t.turn = 1 - me;
			toAll(t, head(18, t, true).i(a.id).s(row).s(col).b(me + 1).i(t.seat[t.turn].id), null);
			if (five(t.board, row, col)) endCaro(t, me);
			return;
		}
		case 25: {
			int n = in.readByte();
			List<Integer> cards = new ArrayList<Integer>();
			for (int i = 0; i < n; i++) cards.add((int) in.readByte());
			if (!t.playing || t.zone != TIENLEN || t.turn != me || n == 0 || !t.hands.get(me).containsAll(cards)) {
				World.msg(c, "Không thể đánh bài");
				return;
			}
			t.hands.get(me).removeAll(cards);
			t.last = me;
			int left = t.hands.get(me).size();
			if (left == 0) t.passed[me] = true;
			int next = nextActive(t, me);
			if (next < 0 || next == me) { // everyone else has passed: a new round
				for (int i = 0; i < t.seats; i++) t.passed[i] = t.hands.get(i).isEmpty();
				next = nextActive(t, me);
				t.last = -1;
			}
			t.turn = next;
			Msg m = head(25, t, false).i(a.id).b(n);
			for (int x : cards) m.b(x);
			toAll(t, m.i(next < 0 ? -1 : t.seat[next].id).b(left), null);
			if (left == 0) out(t, me);
			return;
		}
		case 12: {
			if (!t.playing || t.zone != TIENLEN || t.turn != me) return;
			t.passed[me] = true;
			int next = nextActive(t, me);
			boolean clear = next < 0 || next == t.last;
			if (clear) {
				for (int i = 0; i < t.seats; i++) t.passed[i] = t.hands.get(i).isEmpty();
				next = t.last >= 0 && !t.hands.get(t.last).isEmpty() ? t.last : nextActive(t, t.last < 0 ? me : t.last);
				t.last = -1;
			}
			t.turn = next;
			toAll(t, head(12, t, false).i(a.id).i(t.seat[next].id).z(clear), null);
			return;
		}
		case 31: {
			if (!t.playing || t.zone != TIENLEN) return;
			toAll(t, head(31, t, false).i(a.id), null);
			Msg m = head(26, t, false).i(a.id).b(t.hands.get(me).size());
			for (int x : t.hands.get(me)) m.b(x);
			toAll(t, m.u(a.nickname + " tới trắng"), null);
			t.hands.get(me).clear();
			t.place = 0;
			placeMoney(t, me);
			for (int i = 0; i < t.seats; i++) if (i != me && t.seat[i] != null) placeMoney(t, i);
			finish(t, me);
			return;
		}
		}
	}

	void join(Conn c, Table t) {
		Acc a = c.acc;
		if (t.playing) { World.msg(c, "Bàn đang chơi"); return; }
		if (t.count() >= t.players) { World.msg(c, "Bàn đã đủ người"); return; }
		leave(c);
		int slot = 0;
		while (t.seat[slot] != null) slot++;
		t.seat[slot] = a;
		t.ready[slot] = false;
		if (t.count() == 1) t.host = a.id;
		c.table = t;
		c.room = t.room;
		Msg m = new Msg(3).b(t.room).u("Phòng " + t.room).b(t.id).u("Bàn " + t.id).i(t.host).i(t.fee);
		for (Acc x : t.seat) if (x == null) m.i(-1); else seatInfo(m, x).z(false);
		c.send(m);
		toAll(t, seatInfo(new Msg(11).b(slot), a), a);
	}

	/** Takes the player off his table (leave, kick, zone change, log out, disconnect). */
	void leave(Conn c) {
		Table t = c.table;
		c.table = null;
		if (t == null || c.acc == null) return;
		int me = t.indexOf(c.acc);
		if (me < 0) return;
		if (t.playing) {
			if (t.zone == CARO) endCaro(t, 1 - me);
			else { t.hands.get(me).clear(); t.passed[me] = true; toAll(t, head(26, t, false), null); finish(t, -1); }
		}
		t.seat[me] = null;
		t.ready[me] = false;
		if (t.host == c.acc.id) {
			t.host = -1;
			for (Acc x : t.seat) if (x != null) { t.host = x.id; break; }
		}
		if (t.count() == 0) { t.fee = 0; t.password = ""; t.players = t.seats; }
		toAll(t, new Msg(4).i(c.acc.id).i(t.host), null);
	}

	// ------------------------------------------------------------------ Caro

	void startCaro(Table t, int first) {
		t.playing = true;
		t.board = new int[BOARD][BOARD];
		t.turn = first;
		toAll(t, head(7, t, true).s(CARO_SECONDS).i(t.seat[first].id), null);
	}

	static boolean five(int[][] b, int r, int c) {
		int[][] dirs = { { 0, 1 }, { 1, 0 }, { 1, 1 }, { 1, -1 } };
		for (int[] d : dirs) {
			int n = 1;
			for (int s = -1; s <= 1; s += 2)
				for (int k = 1; k < 5; k++) {
					int y = r + d[0] * k * s, x = c + d[1] * k * s;
					if (y < 0 || x < 0 || y >= BOARD || x >= BOARD || b[y][x] != b[r][c]) break;
					n++;
				}
			if (n >= 5) return true;
		}
		return false;
	}

	void endCaro(Table t, int winner) {
		Acc win = t.seat[winner], lose = t.seat[1 - winner];
		toAll(t, head(21, t, true).i(win.id).z(true), null);
		win.wins++;
		win.gold += t.fee * 9 / 10;
		if (lose != null) lose.gold -= t.fee;
		finish(t, winner);
	}

	// ------------------------------------------------------------------ Tiến lên

	void deal(Table t) {
		List<Integer> deck = new ArrayList<Integer>();
		for (int i = 0; i < 52; i++) deck.add(i);
		Collections.shuffle(deck, world.rnd);
		t.hands = new ArrayList<List<Integer>>();
		int lowest = 99, first = 0;
		for (int i = 0; i < t.seats; i++) {
			List<Integer> h = new ArrayList<Integer>();
			if (t.seat[i] != null) {
				h.addAll(deck.subList(0, 13));
				deck.subList(0, 13).clear();
				Collections.sort(h);
				if (h.get(0) < lowest) { lowest = h.get(0); first = i; }
			}
			t.hands.add(h);
			t.passed[i] = t.seat[i] == null;
		}
		t.playing = true;
		t.turn = first;
		t.last = -1;
		t.place = 0;
		for (int i = 0; i < t.seats; i++) {
			if (t.seat[i] == null) continue;
			Msg m = head(7, t, false).b(CARD_SECONDS);
			for (int x : t.hands.get(i)) m.b(x);
			World.send(t.seat[i], m.i(t.seat[first].id));
		}
	}

	/** The next seat after {@code from} that still plays this round (has cards, has not passed); -1 if none. */
	static int nextActive(Table t, int from) {
		for (int k = 1; k <= t.seats; k++) {
			int i = (from + k) % t.seats;
			if (t.seat[i] != null && !t.passed[i] && !t.hands.get(i).isEmpty()) return i;
		}
		return -1;
	}

	/** A player is out of cards: his place; when one player is left holding cards, the game ends. */
	void out(Table t, int me) {
		placeMoney(t, me);
		int holders = 0, loser = -1;
		for (int i = 0; i < t.seats; i++) if (t.seat[i] != null && !t.hands.get(i).isEmpty()) { holders++; loser = i; }
		if (holders > 1 || loser < 0) return;
		placeMoney(t, loser);
		Msg m = head(26, t, false).i(t.seat[loser].id).b(t.hands.get(loser).size());
		for (int x : t.hands.get(loser)) m.b(x);
		toAll(t, m.u("Kết thúc ván"), null);
		finish(t, me);
	}

	void placeMoney(Table t, int i) {
		int n = t.count(), delta = t.place == 0 ? t.fee * (n - 1) : -t.fee;
		Acc a = t.seat[i];
		a.gold += delta;
		if (t.place == 0) a.wins++;
		toAll(t, head(27, t, false).i(a.id).b(t.place++).i(delta).i(0), null);
	}

	/** End of a game: ready flags reset, everyone's money refreshed. */
	void finish(Table t, int winner) {
		t.playing = false;
		Arrays.fill(t.ready, false);
		for (Acc a : t.seat) if (a != null) World.stats(a);
	}
}
