/*
 * STAND-IN for SkyGarden's game server: the in-memory state (accounts, inventory, farms, friends,
 * quests, wheel) and the answer to every core request (types 56..126).
 * Mini-game requests (types 1..31) go to Tables.java.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.*;

import standin.StandInServer.Conn;
import standin.StandInServer.Item;
import standin.StandInServer.Msg;

final class World {
	static final int COLS = 6, MAX_ROWS = 6, LAYER_PRICE = 1000, SPIN_PRICE = 100;
	static final String[] KIND_NAMES = { "Hạt giống", "Chậu", "Chim", "Trang trí", "Sâu", "Phân bón", "Đặc biệt", "Avatar" };
	// counters: 0 planted, 1 harvested, 2 watered, 3 bought
	static final String[] Q_TEXT = { "Trồng cây", "Tưới nước", "Thu hoạch", "Mua vật phẩm" };
	static final int[] Q_CTR = { 0, 2, 1, 3 }, Q_NEED = { 2, 2, 2, 3 }, Q_GOLD = { 100, 150, 300, 200 },
			Q_DINA = { 0, 0, 1, 1 }, Q_EXP = { 10, 10, 20, 15 };
	static final int DAILY_ID = 100, DAILY_NEED = 3, DAILY_GOLD = 300, DAILY_DINA = 1, DAILY_EXP = 20,
			DAILY_COST_GOLD = 50, DAILY_COST_DINA = 1, DAILY_ASSIST = 2;
	/** The 16 wheel cells: kind (-2 gold, -1 nothing, else item kind), id, quantity. */
	static final int[][] WHEEL = { { -2, 0, 50 }, { 0, 0, 2 }, { -1, 0, 0 }, { 4, 0, 2 }, { -2, 0, 200 }, { 5, 0, 1 },
			{ -1, 0, 0 }, { 0, 1, 2 }, { -2, 0, 100 }, { 1, 0, 1 }, { -1, 0, 0 }, { 3, 0, 1 }, { -2, 0, 500 },
			{ 4, 1, 2 }, { -1, 0, 0 }, { 0, 2, 1 } };

	final StandInServer server;
	final StandInServer.Catalog cat = new StandInServer.Catalog();
	final Tables tables = new Tables(this);
	final List<Acc> accounts = new ArrayList<Acc>();
	final LinkedList<String> wheelWinners = new LinkedList<String>();
	final Random rnd = new Random();

	static final class Plot {
		int pot = -1, crop = -1;
		long at;
		boolean watered, wormCaught, stolen, coinsTaken;
	}

	static final class Pet {
		final int id;
		long fedAt;
		Pet(int id, long fedAt) { this.id = id; this.fedAt = fedAt; }
	}

	static final class Acc {
		int id, level = 1, exp, gold = 2000, dina = 20, gender, allow = 1, avatar, rows = 3, unlocked = 3, wins, quest;
		String account, password, realName = "", status = "", mobile = "", nickname;
		final TreeMap<Integer, Integer> inv = new TreeMap<Integer, Integer>(); // (kind << 16 | id & 0xffff) -> qty
		final List<Plot> plots = new ArrayList<Plot>();
		int[] decor;
		final List<Pet> pets = new ArrayList<Pet>();
		final Set<Integer> friends = new LinkedHashSet<Integer>(), requests = new LinkedHashSet<Integer>();
		final LinkedList<String> diary = new LinkedList<String>();
		final int[] ctr = new int[4], qbase = new int[4], dbase = new int[4];
		boolean dailyAccepted, dailyDone;
		int owedGold, owedDina; // quest rewards sent in 119 that the game adds itself on "OK"
		Conn online;
	}

	World(StandInServer server) {
		this.server = server;
		Acc a = create("demo", "123456"), b = create("demo2", "123456");
		a.friends.add(b.id);
		b.friends.add(a.id);
		for (Acc x : new Acc[] { a, b }) {
			x.plots.get(0).pot = 0;
			x.plots.get(1).pot = 0;
			x.pets.add(new Pet(0, 0));
			x.decor[0] = 0;
		}
	}

	Acc create(String account, String password) {
		Acc a = new Acc();
		a.id = 1001 + accounts.size();
		a.account = account;
		a.password = password;
		a.nickname = account;
		for (int i = 0; i < a.rows * COLS; i++) a.plots.add(new Plot());
		a.decor = new int[(a.rows - 1) * COLS];
		Arrays.fill(a.decor, -1);
		add(a, 0, 0, 5); add(a, 0, 1, 3); add(a, 1, 0, 3); add(a, 4, 0, 2); add(a, 5, 0, 2); add(a, 3, 1, 1); add(a, 7, 0, 1);
		accounts.add(a);
		return a;
	}

	// ------------------------------------------------------------------ helpers

	long now() { return System.currentTimeMillis() + StandInServer.clockSkew; }

	Acc byId(int id) {
		for (Acc a : accounts) if (a.id == id) return a;
		return null;
	}

	Acc byName(String name) {
		for (Acc a : accounts) if (a.account.equalsIgnoreCase(name)) return a;
		return null;
	}

	static int key(int kind, int id) { return kind << 16 | (id & 0xffff); }

	static int has(Acc a, int kind, int id) {
		Integer q = a.inv.get(key(kind, id));
		return q == null ? 0 : q;
	}

	static void add(Acc a, int kind, int id, int qty) {
		int q = has(a, kind, id) + qty;
		if (q > 0) a.inv.put(key(kind, id), q); else a.inv.remove(key(kind, id));
	}

	static void send(Acc a, Msg m) { if (a != null && a.online != null) a.online.send(m); }

	static void msg(Conn c, String text) { c.send(new Msg(50).u(text)); }

	static void stats(Acc a) { send(a, new Msg(53).i(a.gold - a.owedGold).i(a.dina - a.owedDina).i(a.exp).i(a.level)); }

	static void addExp(Acc a, int e) { a.exp += e; a.level = 1 + a.exp / 100; }

	static void diary(Acc a, String line) {
		a.diary.addFirst(line);
		if (a.diary.size() > 30) a.diary.removeLast();
	}

	Item crop(Plot p) { return p.crop < 0 ? null : cat.get(0, p.crop); }

	int growMin(Plot p) { return crop(p).n(5); }

	long grownMs(Plot p) { return now() - p.at; }

	boolean ripe(Plot p) { return p.crop >= 0 && grownMs(p) >= growMin(p) * 60000L; }

	boolean halfGrown(Plot p) { return p.crop >= 0 && grownMs(p) * 2 >= growMin(p) * 60000L; }

	int wormOn(Plot p) { return halfGrown(p) && !p.wormCaught ? crop(p).n(6) : -1; }

	boolean hungry(Pet p) { return now() - p.fedAt > 5 * 60000L; }

	static Msg player(Msg m, Acc a) {
		return m.i(a.id).u(a.nickname).s(a.avatar).i(a.level).i(a.exp).i(a.gold).i(a.dina).b(a.gender).z(a.online != null).u(a.status);
	}

	static Msg players(Msg m, List<Acc> list) {
		m.s(list.size());
		for (Acc a : list) player(m, a);
		return m;
	}

	static Msg item(Msg m, int kind, int id, int qty) { return m.b(kind).s(id).i(qty); }

	Plot plot(Acc a, int slot) { return slot >= 0 && slot < a.plots.size() ? a.plots.get(slot) : null; }

	Msg farm(Acc a) {
		Msg m = new Msg(69).i(a.id).b(a.rows).b(a.unlocked);
		for (Plot p : a.plots) {
			m.s(p.pot);
			if (p.pot == -1) continue;
			m.s(p.crop);
			if (p.crop == -1) continue;
			// flags: bit 0 watered, bit 1 already stolen from
			m.s(growMin(p)).s((int) (grownMs(p) / 60000)).s(wormOn(p)).b(halfGrown(p) && !p.coinsTaken ? 1 : 0)
					.b((p.watered ? 1 : 0) | (p.stolen ? 2 : 0));
		}
		for (int t : a.decor) m.s(t);
		m.b(a.pets.size());
		for (Pet p : a.pets) m.s(p.id).z(hungry(p)).s(cat.get(2, p.id).n(7));
		return m;
	}

	void progress(Acc a, int counter) {
		a.ctr[counter]++;
		if (a.quest < Q_CTR.length && a.ctr[Q_CTR[a.quest]] - a.qbase[Q_CTR[a.quest]] >= Q_NEED[a.quest]) {
			int q = a.quest++;
			reward(a, q + 1, Q_GOLD[q], Q_DINA[q], Q_EXP[q], 0, q, 1);
			System.arraycopy(a.ctr, 0, a.qbase, 0, 4);
		}
		if (a.dailyAccepted && !a.dailyDone && a.ctr[1] - a.dbase[1] >= DAILY_NEED) finishDaily(a);
	}

	void finishDaily(Acc a) {
		a.dailyDone = true;
		reward(a, DAILY_ID, DAILY_GOLD, DAILY_DINA, DAILY_EXP, 5, 0, 1);
	}

	/** Quest completed: the state takes the reward, the client adds it itself from 119. */
	void reward(Acc a, int questId, int gold, int dina, int exp, int kind, int id, int qty) {
		a.gold += gold;
		a.dina += dina;
		a.owedGold += gold;
		a.owedDina += dina;
		addExp(a, exp);
		add(a, kind, id, qty);
		diary(a, "Bạn đã hoàn thành nhiệm vụ " + questId);
		send(a, item(new Msg(119).s(questId).s(gold).s(dina).s(exp).s(1), kind, id, qty).i(a.level));
	}

	// ------------------------------------------------------------------ dispatch

	void disconnected(Conn c) {
		tables.leave(c);
		if (c.acc != null && c.acc.online == c) c.acc.online = null;
	}

	void handle(Conn c, int type, DataInputStream in) throws IOException {
		if (type < 50) { if (c.acc != null) tables.handle(c, type, in); return; }
		Acc a = c.acc;
		switch (type) {
		case 56: in.readByte(); return; // provider id
		case 57: login(c, in.readUTF(), in.readUTF()); return;
		case 58: {
			String acc = in.readUTF().trim(), pw = in.readUTF();
			if (acc.length() == 0 || pw.length() == 0) msg(c, "Vui lòng nhập đầy đủ thông tin");
			else if (byName(acc) != null) msg(c, "Tài khoản " + acc + " đã tồn tại");
			else { create(acc, pw); msg(c, "Đăng ký thành công tài khoản " + acc); }
			return;
		}
		case 59: {
			Acc x = byName(in.readUTF().trim());
			msg(c, x == null ? "Tài khoản không tồn tại" : "Mật khẩu mới đã được gửi về số điện thoại của bạn");
			return;
		}
		case 60: {
			Acc x = byName(in.readUTF());
			String old = in.readUTF(), pw = in.readUTF();
			if (x == null || !x.password.equals(old)) msg(c, "Mật khẩu cũ không đúng");
			else if (pw.length() == 0) msg(c, "Mật khẩu mới không hợp lệ");
			else { x.password = pw; msg(c, "Đổi mật khẩu thành công"); }
			return;
		}
		}
		if (a == null) { msg(c, "Bạn chưa đăng nhập"); return; }
		switch (type) {
		case 61: c.close(); return;
		case 63: {
			int i = in.readShort();
			byte[] png = cat.images.get(i);
			c.send(new Msg(63).s(i).s(1).i(png.length).raw(png));
			return;
		}
		case 64: {
			Msg m = new Msg(65).s(8);
			for (int k = 0; k < 8; k++) m.b(k).u(KIND_NAMES[k]).i(1);
			c.send(m);
			return;
		}
		case 66: {
			int k = in.readByte();
			Msg m = new Msg(66).b(k).s(cat.kinds.get(k).size());
			for (Item it : cat.kinds.get(k)) it.write(m);
			c.send(m);
			return;
		}
		case 67: {
			in.readInt();
			Msg m = new Msg(68).s(a.inv.size());
			for (Map.Entry<Integer, Integer> e : a.inv.entrySet()) item(m, e.getKey() >> 16, (short) (int) e.getKey(), e.getValue());
			c.send(m);
			c.send(farm(a));
			for (int r : a.requests) { Acc x = byId(r); if (x != null) c.send(new Msg(103).i(x.id).u(x.nickname).u(x.nickname + " muốn kết bạn với bạn")); }
			return;
		}
		case 69: {
			Acc o = byId(in.readInt());
			if (o == null) msg(c, "Không tìm thấy người chơi"); else c.send(farm(o));
			return;
		}
		case 70: case 71: case 72: case 73: case 74: case 75: case 76: case 77: case 78: case 79: case 80: case 81:
		case 82: case 83: case 84: case 85: case 86:
			farmOp(c, a, type, in);
			return;
		case 90: case 91: case 92: case 94: case 95:
			shop(c, a, type, in);
			return;
		case 100: c.send(players(new Msg(100), friendsOf(a))); return;
		case 101: case 102: {
			Acc x = byId(in.readInt());
			if (x == null || x == a || a.friends.contains(x.id)) return;
			x.requests.add(a.id);
			send(x, new Msg(103).i(a.id).u(a.nickname).u(a.nickname + " muốn kết bạn với bạn"));
			return;
		}
		case 104: {
			Acc x = byId(in.readInt());
			boolean ok = in.readBoolean();
			a.requests.remove(x == null ? -1 : x.id);
			if (x == null) return;
			if (ok) { a.friends.add(x.id); x.friends.add(a.id); x.requests.remove(a.id); diary(x, a.nickname + " đã trở thành bạn của bạn"); }
			send(x, player(new Msg(104), a).z(ok));
			return;
		}
		case 105: {
			int id = in.readInt();
			a.friends.remove(id);
			Acc x = byId(id);
			if (x != null) x.friends.remove(a.id);
			return;
		}
		case 106: {
			String q = in.readUTF().trim().toLowerCase();
			List<Acc> found = new ArrayList<Acc>();
			for (Acc x : accounts) if (x != a && x.nickname.toLowerCase().contains(q)) found.add(x);
			c.send(players(new Msg(106), found));
			return;
		}
		case 107: {
			Acc x = byId(in.readInt());
			String text = in.readUTF();
			if (x == null || x.online == null) msg(c, "Người chơi không trực tuyến");
			else send(x, new Msg(107).i(a.id).u(a.nickname).u(text).u(""));
			return;
		}
		case 108: {
			in.readInt();
			in.readUTF(); // the account name as the client shortened it: the nickname stays
			a.realName = in.readUTF();
			a.status = in.readUTF();
			a.mobile = in.readUTF();
			a.gender = in.readByte();
			a.allow = in.readByte();
			c.send(new Msg(108).u(a.realName).u(a.status).u(a.mobile).b(a.gender).b(a.allow)); // the profile as saved
			msg(c, "Cập nhật thông tin thành công");
			return;
		}
		case 109: {
			Msg m = new Msg(109).s(a.diary.size());
			for (String s : a.diary) m.u(s);
			c.send(m);
			return;
		}
		case 111: ranking(c, in.readInt()); return;
		case 112: {
			in.readInt();
			msg(c, "Bạn đứng thứ " + (sorted(0).indexOf(a) + 1) + " về cấp độ");
			return;
		}
		case 115: {
			if (a.quest >= Q_CTR.length) { msg(c, "Bạn đã hoàn thành tất cả nhiệm vụ"); return; }
			int q = a.quest, k = Q_CTR[q];
			Msg m = new Msg(115).s(q + 1).s(1).u(Q_TEXT[q]).i(Math.min(a.ctr[k] - a.qbase[k], Q_NEED[q])).i(Q_NEED[q]);
			c.send(item(m.s(Q_GOLD[q]).s(Q_DINA[q]).s(Q_EXP[q]).s(1), 0, q, 1));
			return;
		}
		case 116: {
			if (a.dailyDone) { c.send(new Msg(116).b(-1)); return; }
			Msg m = new Msg(116).b(1).i(DAILY_GOLD).i(DAILY_DINA).i(DAILY_EXP).i(DAILY_COST_GOLD).i(DAILY_COST_DINA);
			item(m.s(1), 5, 0, 1).z(a.dailyAccepted).s(1).u(Q_TEXT[2])
					.i(a.dailyAccepted ? Math.min(a.ctr[1] - a.dbase[1], DAILY_NEED) : 0).i(DAILY_NEED).i(DAILY_ASSIST);
			c.send(m);
			return;
		}
		case 117: {
			if (a.dailyAccepted || a.dailyDone) { msg(c, "Bạn đã nhận nhiệm vụ này"); return; }
			int g = a.gold >= DAILY_COST_GOLD ? DAILY_COST_GOLD : 0, d = g == 0 ? DAILY_COST_DINA : 0;
			if (d > a.dina) { msg(c, "Bạn không đủ tiền"); return; }
			a.gold -= g;
			a.dina -= d;
			a.dailyAccepted = true;
			System.arraycopy(a.ctr, 0, a.dbase, 0, 4);
			c.send(new Msg(117).i(g).i(d));
			return;
		}
		case 118: {
			if (!a.dailyAccepted || a.dailyDone) msg(c, "Bạn chưa nhận nhiệm vụ");
			else if (a.dina < DAILY_ASSIST) msg(c, "Bạn không đủ Dina");
			else { a.dina -= DAILY_ASSIST; stats(a); finishDaily(a); }
			return;
		}
		case 120: {
			Msg m = new Msg(120).u("Quay số: " + SPIN_PRICE + " Gold một lần");
			for (int[] w : WHEEL) m.b(w[0]).s(w[1]).i(w[2]);
			c.send(m);
			return;
		}
		case 121: {
			if (!in.readBoolean()) { c.send(new Msg(122).u("Bạn có muốn quay số với giá " + SPIN_PRICE + " Gold?")); return; }
			if (a.gold < SPIN_PRICE) { msg(c, "Bạn không đủ Gold"); return; }
			a.gold -= SPIN_PRICE;
			int cell = rnd.nextInt(16);
			int[] w = WHEEL[cell];
			String text;
			if (w[0] == -1) text = "Chúc bạn may mắn lần sau";
			else {
				String prize = w[0] == -2 ? w[2] + " Gold" : w[2] + " " + cat.get(w[0], w[1]).name;
				text = "Chúc mừng bạn đã trúng " + prize;
				wheelWinners.addFirst(a.nickname);
				if (wheelWinners.size() > 20) wheelWinners.removeLast();
				if (w[0] == -2) a.gold += w[2];
				else add(a, w[0], w[1], w[2]);
			}
			c.send(new Msg(121).b(cell).u(text));
			if (w[0] >= 0) c.send(new Msg(93).b(w[0]).i(w[2]).i(w[1]).u(""));
			stats(a);
			return;
		}
		case 123: msg(c, "Mỗi lần quay mất " + SPIN_PRICE + " Gold. Phần thưởng là Gold hoặc vật phẩm."); return;
		case 124:
			c.send(new Msg(124).s(2).u("Nạp 15.000đ qua SMS").u("SG NAP ").u("8755").u("Thẻ cào điện thoại").u("VT").u("card"));
			return;
		case 125: {
			for (int i = 0; i < 5; i++) in.readUTF();
			if (!StandInServer.cardsPaid) { msg(c, "Thẻ không hợp lệ hoặc đã được sử dụng"); return; }
			a.dina += 100;
			stats(a);
			msg(c, "Nạp thẻ thành công, bạn được cộng 100 Dina");
			return;
		}
		case 126: in.readByte(); in.readShort(); msg(c, "Đã xác nhận"); return;
		default: msg(c, "Yêu cầu không được hỗ trợ");
		}
	}

	void login(Conn c, String account, String password) {
		Acc a = byName(account.trim());
		if (a == null || !a.password.equals(password)) { msg(c, "Sai tên đăng nhập hoặc mật khẩu"); return; }
		if (a.online != null && a.online != c) { Conn old = a.online; tables.leave(old); old.acc = null; old.close(); }
		c.acc = a;
		a.online = c;
		c.send(new Msg(57).i(a.id).u(a.account).u(a.realName).u(a.status).u(a.mobile).u(a.nickname).b(a.gender)
				.b(a.allow).s(a.avatar).b(0).i(a.level).i(a.exp).i(a.gold).i(a.dina).z(false));
		Msg m = new Msg(62).s(cat.images.size());
		for (int i = 0; i < cat.images.size(); i++) m.s(i).s(1);
		c.send(m);
	}

	List<Acc> friendsOf(Acc a) {
		List<Acc> l = new ArrayList<Acc>();
		for (int id : a.friends) { Acc x = byId(id); if (x != null) l.add(x); }
		return l;
	}

	List<Acc> sorted(final int code) {
		List<Acc> l = new ArrayList<Acc>(accounts);
		Collections.sort(l, new Comparator<Acc>() {
			public int compare(Acc x, Acc y) {
				return code == 0 ? (y.exp - x.exp) : code == 1 ? (y.gold - x.gold) : code == 2 ? (y.dina - x.dina) : (y.wins - x.wins);
			}
		});
		return l;
	}

	void ranking(Conn c, int code) {
		List<Acc> l;
		if (code == 200) {
			l = new ArrayList<Acc>();
			for (String n : wheelWinners) { Acc x = byName(n); if (x != null && !l.contains(x)) l.add(x); }
		} else l = sorted(code);
		c.send(players(new Msg(111).i(code), l.subList(0, Math.min(l.size(), 20))));
	}

	// ------------------------------------------------------------------ farm

	void farmOp(Conn c, Acc a, int type, DataInputStream in) throws IOException {
		switch (type) {
		case 70: {
			Plot p = plot(a, in.readShort());
			int pot = in.readShort(), slot = a.plots.indexOf(p);
			if (p == null || p.pot != -1 || has(a, 1, pot) < 1) { msg(c, "Không thể đặt chậu"); return; }
			add(a, 1, pot, -1);
			p.pot = pot;
			c.send(new Msg(70).s(slot).s(pot));
			return;
		}
		case 71: {
			Plot p = plot(a, in.readShort());
			int seed = in.readShort(), slot = a.plots.indexOf(p);
			Item it = cat.get(0, seed);
			if (p == null || p.pot == -1 || p.crop != -1 || it == null || has(a, 0, seed) < 1) { msg(c, "Không thể trồng cây"); return; }
			if (a.level < it.n(2)) { msg(c, "Bạn chưa đủ cấp độ"); return; }
			add(a, 0, seed, -1);
			Plot fresh = new Plot();
			fresh.pot = p.pot;
			fresh.crop = seed;
			fresh.at = now();
			a.plots.set(slot, fresh);
			c.send(new Msg(71).s(slot).s(seed).s(it.n(5)));
			progress(a, 0);
			return;
		}
		case 72: {
			int slot = in.readShort();
			Plot p = plot(a, slot);
			if (p == null || !ripe(p)) { msg(c, "Cây chưa thể thu hoạch"); return; }
			Item it = crop(p);
			int gold = it.n(7), exp = it.n(9);
			a.gold += gold;
			addExp(a, exp);
			p.crop = -1;
			diary(a, "Bạn đã thu hoạch " + it.name);
			c.send(new Msg(72).s(slot).i(gold).i(a.level).i(exp));
			c.send(new Msg(71).s(slot).s(-1).s(0));
			stats(a); // the exp gained
			progress(a, 1);
			return;
		}
		case 73: case 75: case 85: {
			Acc o = byId(in.readInt());
			int slot = in.readShort();
			if (type == 73 && slot == -1 && o != null) { // water all
				for (Plot q : o.plots) q.watered |= q.crop != -1;
				c.send(new Msg(73).s(-1));
				progress(a, 2);
				return;
			}
			Plot p = o == null ? null : plot(o, slot);
			if (p == null || p.crop == -1) { msg(c, "Ô đất không có cây"); return; }
			if (type == 73) {
				if (!p.watered) {
					p.watered = true;
					if (o != a) diary(o, a.nickname + " đã tưới cây giúp bạn");
					progress(a, 2);
				}
				c.send(new Msg(73).s(slot));
			} else if (type == 75) {
				int worm = wormOn(p);
				if (worm < 0) { msg(c, "Không có sâu"); return; }
				p.wormCaught = true;
				add(a, 4, worm, 1);
				if (o != a) diary(o, a.nickname + " đã bắt sâu giúp bạn");
				c.send(new Msg(75).s(slot).s(worm));
			} else {
				if (o == a || !ripe(p) || p.stolen) { msg(c, "Không thể lấy cây này"); return; }
				int gold = crop(p).n(7) / 4;
				p.stolen = true;
				a.gold += gold;
				addExp(a, 1);
				diary(o, a.nickname + " đã lấy trộm " + crop(p).name + " của bạn");
				c.send(new Msg(72).s(slot).i(gold).i(a.level).i(1));
				stats(a);
			}
			return;
		}
		case 74: {
			int slot = in.readShort(), fert = in.readShort();
			Plot p = plot(a, slot);
			Item f = cat.get(5, fert);
			if (p == null || p.crop == -1 || ripe(p) || f == null || has(a, 5, fert) < 1) { msg(c, "Không thể bón phân"); return; }
			add(a, 5, fert, -1);
			p.at -= f.n(5) * 60000L;
			c.send(new Msg(74).s(slot).s(growMin(p)).s((int) (grownMs(p) / 60000)).s(fert));
			return;
		}
		case 76: {
			int slot = in.readShort();
			Plot p = plot(a, slot);
			Item pot = p == null || p.pot == -1 ? null : cat.get(1, p.pot), next = pot == null ? null : cat.get(1, p.pot + 1);
			if (next == null) { msg(c, "Không thể nâng cấp chậu này"); return; }
			int cost = pot.n(7), worm = pot.n(8);
			if (a.gold < cost || has(a, 4, worm) < 1) { msg(c, "Cần " + cost + " Gold và 1 " + cat.get(4, worm).name + " để nâng cấp"); return; }
			a.gold -= cost;
			add(a, 4, worm, -1);
			p.pot = next.id;
			c.send(new Msg(76).s(slot).z(true).s(next.id).i(cost).s(worm).s(1));
			return;
		}
		case 77: {
			int slot = in.readShort(), toy = in.readShort();
			if (slot < 0 || slot >= a.decor.length) { msg(c, "Không thể trang trí"); return; }
			if (toy == -1 && a.decor[slot] != -1) add(a, 3, a.decor[slot], 1);
			else if (toy == -1 || a.decor[slot] != -1 || has(a, 3, toy) < 1) { msg(c, "Không thể trang trí"); return; }
			else add(a, 3, toy, -1);
			a.decor[slot] = toy;
			c.send(new Msg(77).s(slot).s(toy));
			return;
		}
		case 78: case 79: {
			int from = in.readShort(), to = in.readShort();
			if (type == 78) {
				if (plot(a, from) == null || plot(a, to) == null) { msg(c, "Không thể di chuyển"); return; }
				Collections.swap(a.plots, from, to);
			} else {
				if (from < 0 || to < 0 || from >= a.decor.length || to >= a.decor.length) { msg(c, "Không thể di chuyển"); return; }
				int t = a.decor[from]; a.decor[from] = a.decor[to]; a.decor[to] = t;
			}
			c.send(new Msg(78).b(type == 78 ? 1 : 3).s(to)); // the client swapped the slots itself
			return;
		}
		case 80: {
			int id = in.readShort();
			for (Pet p : a.pets) {
				if (p.id != id || !hungry(p)) continue;
				int food = cat.get(2, id).n(7); // secondItemId: the worm it eats
				if (has(a, 4, food) < 1) { msg(c, "Bạn cần " + cat.get(4, food).name + " để cho chim ăn"); return; }
				for (Pet q : a.pets) if (q.id == id && hungry(q)) { q.fedAt = now(); add(a, 4, food, -1); }
				c.send(new Msg(80).s(id));
				return;
			}
			msg(c, "Chim chưa đói");
			return;
		}
		case 81: case 82: {
			boolean buy = type == 81 ? in.readByte() == 1 : in.readBoolean();
			if (a.rows >= MAX_ROWS) { msg(c, "Bạn đã mở hết tầng mây"); return; }
			if (!buy) {
				if (type == 81) c.send(new Msg(82).i(0).i(LAYER_PRICE).i(-1));
				else c.send(new Msg(55).b(0).u("Mở tầng mây mới với giá " + LAYER_PRICE + " Gold?").s(0));
				return;
			}
			if (a.gold < LAYER_PRICE) { msg(c, "Bạn không đủ Gold"); return; }
			a.gold -= LAYER_PRICE;
			a.rows++;
			a.unlocked++;
			for (int i = 0; i < COLS; i++) a.plots.add(new Plot());
			a.decor = Arrays.copyOf(a.decor, (a.rows - 1) * COLS);
			Arrays.fill(a.decor, (a.rows - 2) * COLS, a.decor.length, -1);
			c.send(new Msg(82).i(1).i(LAYER_PRICE).i(a.unlocked)); // the open rows
			c.send(new Msg(82).i(1).i(LAYER_PRICE).i(-1));
			return;
		}
		case 83: {
			int slot = in.readShort();
			Plot p = plot(a, slot);
			if (p == null || p.crop == -1) { msg(c, "Ô đất không có cây"); return; }
			p.crop = -1;
			c.send(new Msg(71).s(slot).s(-1).s(0));
			return;
		}
		case 84: {
			int slot = in.readShort();
			Plot p = plot(a, slot);
			if (p == null || p.pot == -1 || p.crop != -1) { msg(c, "Không thể cất chậu đang có cây"); return; }
			add(a, 1, p.pot, 1);
			p.pot = -1;
			c.send(new Msg(70).s(slot).s(-1));
			return;
		}
		case 86: {
			Acc o = byId(in.readInt());
			int slot = in.readShort(); // -1: every plot with coins; reply: (slot, gain) pairs
			if (o == null) return;
			List<int[]> got = new ArrayList<int[]>();
			for (int i = 0; i < o.plots.size(); i++) {
				Plot p = o.plots.get(i);
				int gain = halfGrown(p) && !p.coinsTaken ? 5 : 0;
				if (slot == i || slot == -1 && gain > 0) { got.add(new int[] { i, gain }); p.coinsTaken |= gain > 0; a.gold += gain; }
			}
			Msg m = new Msg(86).s(got.size());
			for (int[] g : got) m.s(g[0]).i(g[1]);
			c.send(m);
			stats(a);
			return;
		}
		}
	}

	// ------------------------------------------------------------------ shop and storage

	void shop(Conn c, Acc a, int type, DataInputStream in) throws IOException {
		switch (type) {
		case 90: {
			int kind = in.readByte(), id = in.readShort(), qty = in.readInt(), cur = in.readByte();
			Item it = cat.get(kind, id);
			int unit = it == null ? 0 : cur == 0 ? it.gold() : it.dina(), price = unit * qty;
			if (unit <= 0 || qty <= 0) { msg(c, "Vật phẩm này không bán bằng " + (cur == 0 ? "Gold" : "Dina")); return; }
			if ((cur == 0 ? a.gold : a.dina) < price) { msg(c, "Bạn không đủ tiền"); return; }
			if (cur == 0) a.gold -= price; else a.dina -= price;
			if (kind == 2) for (int i = 0; i < qty; i++) a.pets.add(new Pet(id, now()));
			else add(a, kind, id, qty);
			c.send(new Msg(90).b(kind).s(id).s(qty).b(cur).i(price));
			progress(a, 3);
			return;
		}
		case 91: {
			int qty = in.readInt(), kind = in.readByte(), id = in.readShort();
			Item it = cat.get(kind, id);
			if (it == null || qty <= 0 || has(a, kind, id) < qty) { msg(c, "Không đủ vật phẩm để bán"); return; }
			int money = qty * Math.max(1, it.gold() / 2);
			add(a, kind, id, -qty);
			a.gold += money;
			c.send(new Msg(91).s(kind).s(id).s(0).i(money).s(qty));
			return;
		}
		case 92: {
			Acc x = byId(in.readInt());
			int kind = in.readByte(), id = in.readShort(), qty = in.readInt();
			Item it = cat.get(kind, id);
			if (x == null || it == null || qty <= 0 || has(a, kind, id) < qty) { msg(c, "Không đủ vật phẩm để tặng"); return; }
			add(a, kind, id, -qty);
			add(x, kind, id, qty);
			diary(x, a.nickname + " đã tặng bạn " + qty + " " + it.name);
			c.send(new Msg(92).i(0).s(kind).s(id).i(qty));
			send(x, new Msg(93).b(kind).i(qty).i(id).u(a.nickname + " đã tặng bạn " + qty + " " + it.name));
			return;
		}
		case 94: {
			int d = in.readInt();
			if (d <= 0 || d > a.dina) { msg(c, "Bạn không đủ Dina"); return; }
			a.dina -= d;
			a.gold += d * 100;
			stats(a);
			msg(c, "Bạn đã đổi " + d + " Dina lấy " + d * 100 + " Gold");
			return;
		}
		case 95: {
			int id = in.readShort();
			Item it = cat.get(7, id);
			if (it == null || (has(a, 7, id) < 1 && it.gold() + it.dina() > 0)) { msg(c, "Bạn chưa có avatar này"); return; }
			a.avatar = id;
			msg(c, "Đổi avatar thành công");
			return;
		}
		}
	}
}
