package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;

public class TienLenTest {
	/**
	 * Truncates each code to a byte, which holds every card code from 0 to 51.
	 */
	static byte[] b(int... cards) {
		byte[] a = new byte[cards.length];
		for (int i = 0; i < a.length; i++) {
			a[i] = (byte) cards[i];
		}
		return a;
	}

	static Vector hand(int... cards) {
		Vector v = new Vector();
		for (int i = 0; i < cards.length; i++) {
			v.addElement(new Pawn((byte) cards[i]));
		}
		return v;
	}

	/**
	 * A dialog still open counts as not yet that player's turn, so every wait on turn() also waits
	 * for the dialog to close.
	 */
	static boolean turn(int id) {
		return TienLenScreen.getInstance().turnPlayerId == id && GameScreen.activePanel == null;
	}

	@Test
	public void tienLenDealPlayPassAndAnInstantWin() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		final WireClient demo2 = new WireClient("demo2");
		try {
			final int table = CaroTest.sitAtEmptyTable(garden, GardenScreen.getTienLenButton(garden));
			CaroTest.waitScene(TienLenScreen.class);
			final TienLenScreen room = TienLenScreen.getInstance();
			assertEquals(3, GardenScreen.miniGameId);
			room.leftCommand.action.perform();
			CaroTest.press("Đặt số người chơi");
			// Two seats, so the game starts with demo and demo2. The table list checks this again
			// at the end.
			GameScreen.inputDialog.inputField.setText("2");
			CaroTest.dialogOk();
			// demo2 enters zone 3, sits at the same table in room 1 with no password, then marks
			// itself ready.
			demo2.send(new Packet(20).putByte(3));
			demo2.send(new Packet(3).putByte(1).putByte(table).putUTF(""));
			demo2.send(new Packet(6).putByte(1).putByte(table).putBoolean(true));
			GameRun.waitFor("demo2 ready", new GameRun.Condition() {
				public boolean holds() {
					return room.players[1].id == demo2.id && room.players[1].flagged;
				}
			});
			room.midCommand.action.perform(); // "Bắt đầu"
			DataInputStream in = demo2.expect(7);
			// Skips room, table and the turn-time byte that come before the 13 cards and the first
			// player's id.
			in.readByte(); in.readByte(); in.readByte();
			byte[] demo2Cards = new byte[13];
			in.readFully(demo2Cards);
			final int first = in.readInt();
			GameRun.waitFor("the deal", new GameRun.Condition() {
				public boolean holds() {
					return room.playing && TienLenScreen.getHand(room).size() == 13;
				}
			});
			Vector hand = TienLenScreen.getHand(room);
			// With an instant win in demo's own hand, the play is skipped and only the tới trắng
			// ending is checked.
			if (!RandomUtil.isInstantWin(hand, true)) {
				if (first == demo2.id) {
					// demo2 leads demo2Cards[0], its lowest card as dealt. Its own echo is read
					// here so the next expect(25) gets demo's play.
					demo2.send(new Packet(25).putByte(1).putByte(table).putByte(1).putByte(demo2Cards[0]));
					demo2.expect(25);
				}
				GameRun.waitFor("demo's turn", new GameRun.Condition() {
					public boolean holds() {
						return turn(SkyGardenMidlet.session.id);
					}
				});
				// A rank holds at most four cards, so positions 0 and 12 of a sorted 13-card hand
				// never share a rank.
				final byte low = ((Pawn) hand.elementAt(0)).appearance, high = ((Pawn) hand.elementAt(12)).appearance;
				room.selection[0] = low;
				room.selection[12] = high;
				room.midCommand.action.perform(); // "Đánh" two cards of different ranks
				assertEquals("Không hợp lệ", GameRun.message());
				GameScreen.closeDialog();
				// -1 clears slot 12, leaving only the lowest card selected.
				room.selection[12] = -1;
				room.midCommand.action.perform(); // the lowest card alone
				in = demo2.expect(25);
				// Room and table bytes, then player id, card count and the card.
				in.readByte(); in.readByte();
				assertEquals(SkyGardenMidlet.session.id, in.readInt());
				assertEquals(1, in.readByte());
				assertEquals(low, in.readByte());
				demo2.send(new Packet(25).putByte(1).putByte(table).putByte(1).putByte(demo2Cards[12]));
				GameRun.waitFor("demo2's card", new GameRun.Condition() {
					public boolean holds() {
						// 12 cards left means demo's play has been taken out of its hand.
						return turn(SkyGardenMidlet.session.id) && room.lastPlayed != null && TienLenScreen.getHand(room).size() == 12;
					}
				});
				// demo2 played last and is the only other player, so this pass clears the round
				// and gives demo2 the lead.
				room.passBtn.action.perform(); // "Bỏ lượt"
				GameRun.waitFor("the cleared round", new GameRun.Condition() {
					public boolean holds() {
						return turn(demo2.id) && room.lastPlayed == null;
					}
				});
				// Sent without looking at demo2's cards; the game must end on it.
				demo2.send(new Packet(31).putByte(1).putByte(table)); // demo2: "Tới trắng"
			}
			GameRun.waitForMessage("tới trắng");
			GameScreen.closeDialog();
			assertEquals("Tiếp tục", room.midCommand.label);
			room.midCommand.action.perform(); // "Tiếp tục"
			assertFalse(room.playing);
			room.leftCommand.action.perform();
			CaroTest.press("Rời sàn");
			CaroTest.waitScene(TableListScreen.getInstance());
			// Tables are numbered from 1 and list indexes start at 0.
			TableListScreen.getInstance().selectedIndex = table - 1;
			assertEquals(2, TableListScreen.getInstance().getSelected().totalSlots); // the seat count the host set
			TableListScreen.getInstance().rightCommand.action.perform();
			CaroTest.waitScene(ItemListScreen2.getInstance());
			ItemListScreen2.getInstance().rightCommand.action.perform();
			CaroTest.waitScene(garden);
		} finally {
			demo2.close();
		}
	}

	@Test
	public void aLoneCardKeepsTheCursorAndNoCardIgnoresRaiseAndLower() throws Exception {
		GameRun.login("demo");
		// Drops the singleton so this test starts on a fresh screen; the finally does the same for
		// the tests after it.
		TienLenScreen.release();
		TienLenScreen room = TienLenScreen.getInstance();
		Vector hand = TienLenScreen.getHand(room);
		hand.addElement(new Pawn((byte) 5));
		room.playing = true;
		room.activeIndex = 0;
		try {
			GameScreen.heldKeys[4] = true; // left
			room.handleInput();
			assertEquals(0, room.activeIndex);
			GameScreen.heldKeys[6] = true; // right
			room.handleInput();
			assertEquals(0, room.activeIndex);
			hand.removeAllElements(); // the last card played
			// -1 means no card under the cursor; raise and lower must leave it there.
			room.activeIndex = -1;
			GameScreen.heldKeys[2] = true; // raise
			room.handleInput();
			GameScreen.heldKeys[8] = true; // lower
			room.handleInput();
			assertEquals(-1, room.activeIndex);
		} finally {
			room.playing = false;
			TienLenScreen.release();
		}
	}

	@Test
	public void cardRulesPatternsBeatsAndChops() {
		// cards: rank*4 + suit, rank 0 = 3 .. 11 = A, 12 = 2
		assertEquals(RandomUtil.SINGLE, RandomUtil.detectPattern(b(5)));
		assertEquals(RandomUtil.PAIR, RandomUtil.detectPattern(b(4, 7)));
		assertEquals(RandomUtil.TRIPLE, RandomUtil.detectPattern(b(8, 9, 11)));
		assertEquals(RandomUtil.FOUR, RandomUtil.detectPattern(b(0, 1, 2, 3)));
		// Ranks 2, 0 and 1: the cards may come in any order.
		assertEquals(RandomUtil.STRAIGHT, RandomUtil.detectPattern(b(9, 0, 5)));
		// Pairs of ranks 0, 1 and 2.
		assertEquals(RandomUtil.PAIR_RUN, RandomUtil.detectPattern(b(0, 1, 4, 5, 8, 9)));
		assertEquals(-1, RandomUtil.detectPattern(b(0, 5))); // two ranks
		assertEquals(-1, RandomUtil.detectPattern(b(40, 44, 48))); // Q K 2: no straight through the 2
		assertEquals(-1, RandomUtil.detectPattern(b(0, 1, 4, 5))); // two pairs only
		// Ranks 0, 1 and 3.
		assertEquals(-1, RandomUtil.detectPattern(b(0, 4, 12))); // a gap
		// 7 and 6 share rank 1; suit 3 beats suit 2.
		assertTrue(RandomUtil.beats(b(7), (byte) 1, b(6), (byte) 1)); // same rank, higher suit
		assertFalse(RandomUtil.beats(b(6), (byte) 1, b(7), (byte) 1));
		assertFalse(RandomUtil.beats(b(4, 8, 12, 16), (byte) 5, b(0, 4, 8), (byte) 5)); // longer straight
		assertFalse(RandomUtil.beats(b(4, 5), (byte) 2, b(48), (byte) 1));
		// four is rank 5 in all four suits; run3 is pairs of ranks 0 to 2; run4 is pairs of ranks
		// 3 to 6.
		byte[] four = b(20, 21, 22, 23), run3 = b(0, 1, 4, 5, 8, 9), run4 = b(12, 13, 16, 17, 20, 21, 24, 25);
		// 51 is rank 12, suit 3.
		assertTrue(RandomUtil.beats(run3, (byte) 6, b(51), (byte) 1)); // three pairs chop a 2
		assertFalse(RandomUtil.beats(run3, (byte) 6, b(50, 51), (byte) 2)); // but not a pair of 2s
		assertTrue(RandomUtil.beats(four, (byte) 4, b(50, 51), (byte) 2));
		assertTrue(RandomUtil.beats(four, (byte) 4, run3, (byte) 6));
		assertFalse(RandomUtil.beats(four, (byte) 4, b(44), (byte) 1)); // an ace is no 2
		assertTrue(RandomUtil.beats(run4, (byte) 6, four, (byte) 4));
		assertTrue(RandomUtil.beats(run4, (byte) 6, b(50, 51), (byte) 2));
		assertFalse(RandomUtil.beats(run3, (byte) 6, run4, (byte) 6));
	}

	@Test
	public void instantWinHands() {
		assertTrue(RandomUtil.isInstantWin(hand(48, 49, 50, 51, 0, 5, 9, 14, 18, 22, 26, 30, 34), false)); // four 2s
		assertTrue(RandomUtil.isInstantWin(hand(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 49), false)); // 3..A
		assertTrue(RandomUtil.isInstantWin(hand(0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 41, 50), false)); // six pairs
		assertTrue(RandomUtil.isInstantWin(hand(0, 1, 2, 3, 5, 9, 14, 18, 22, 26, 30, 34, 38), true)); // four 3s, first game
		// The same four-3s hand wins only when the last argument is true.
		assertFalse(RandomUtil.isInstantWin(hand(0, 1, 2, 3, 5, 9, 14, 18, 22, 26, 30, 34, 38), false));
		assertFalse(RandomUtil.isInstantWin(hand(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 41, 49), false)); // no K
	}
}
