package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;

/**
 * Drives the game through its own actions, with demo2 as a second client speaking raw packets.
 */
public class CaroTest {
	/** Presses the item with this label in the open menu (GameScreen.optionPicker). */
	static void press(String label) throws Exception {
		Field f = OptionPicker.class.getDeclaredField("items");
		f.setAccessible(true);
		Vector items = (Vector) f.get(GameScreen.optionPicker);
		// Closes the picker before running the action, so an action that opens another menu, such
		// as Kick then the name, can open it again.
		GameScreen.optionPicker.isOpen = false;
		for (int i = 0; i < items.size(); i++) {
			if (((Button) items.elementAt(i)).label.equals(label)) {
				((Button) items.elementAt(i)).action.perform();
				return;
			}
		}
		fail("no menu item " + label);
	}

	static void waitScene(final Object scene) throws Exception {
		GameRun.waitFor("the screen " + scene, new GameRun.Condition() {
			public boolean holds() {
				// Classes are resolved to their singleton on every check, since the instance may
				// not exist when the wait starts.
				Object s = scene == GomokuScreen.class ? GomokuScreen.getInstance() : scene == TienLenScreen.class ? TienLenScreen.getInstance() : scene;
				return GameScreen.currentScene == s && GameScreen.activePanel == null;
			}
		});
	}

	/** Enters the zone from the garden's "Game Mini", opens room 1 and joins the first empty table; returns its id. */
	static int sitAtEmptyTable(GardenScreen garden, Button zoneButton) throws Exception {
		GameScreen.closeDialog();
		zoneButton.action.perform();
		waitScene(ItemListScreen2.getInstance());
		ItemListScreen2.getInstance().selectedIndex = 0;
		ItemListScreen2.getInstance().midCommand.action.perform();
		TableListScreen tables = TableListScreen.getInstance();
		waitScene(tables);
		// Skips tables with anyone seated; an empty table must exist.
		while (tables.getSelected().filledSlots > 0) {
			tables.selectedIndex++;
		}
		int id = tables.getSelected().id;
		tables.midCommand.action.perform();
		return id;
	}

	/** Whether the player has a speech bubble (table chat). */
	static boolean said(Player p) throws Exception {
		Field f = Player.class.getDeclaredField("bubble");
		f.setAccessible(true);
		return f.get(p) != null;
	}

	static void dialogOk() {
		GameScreen.activePanel.centerSoftKey.action.perform();
	}

	@Test
	public void caroFromTheLobbyToFiveInARowAndBack() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		final WireClient demo2 = new WireClient("demo2");
		try {
			final int table = sitAtEmptyTable(garden, GardenScreen.getCaroButton(garden));
			waitScene(GomokuScreen.class);
			final GomokuScreen room = GomokuScreen.getInstance();
			assertEquals(1, GardenScreen.miniGameId);
			assertEquals(SkyGardenMidlet.session.id, room.hostId); // the host
			room.leftCommand.action.perform(); // the host's "Menu"
			press("Đặt cược");
			// A bet one more than the player's gold must be refused.
			GameScreen.inputDialog.inputField.setText("" + (SkyGardenMidlet.session.counts[0] + 1));
			dialogOk();
			GameRun.waitForMessage("Không đủ tiền cược");
			room.leftCommand.action.perform();
			press("Đặt cược");
			GameScreen.inputDialog.inputField.setText("100");
			dialogOk();
			room.leftCommand.action.perform();
			press("Đặt mật khẩu");
			GameScreen.inputDialog.inputField.setText("abc");
			dialogOk();
			room.leftCommand.action.perform();
			press("Mời bạn");
			waitScene(RecordListScreen.getInstance());
			RecordListScreen.getInstance().midCommand.action.perform(); // "Mời" demo2
			DataInputStream in = demo2.expect(110);
			assertEquals(1, in.readByte());
			assertEquals(1, in.readByte());
			assertEquals(table, in.readByte());
			RecordListScreen.getInstance().close();
			demo2.send(new Packet(20).putByte(1));
			// A wrong password is rejected first, then the right one is accepted.
			demo2.send(new Packet(3).putByte(1).putByte(table).putUTF("x"));
			assertEquals("Sai mật khẩu bàn", demo2.expect(50).readUTF());
			demo2.send(new Packet(3).putByte(1).putByte(table).putUTF("abc"));
			in = demo2.expect(3);
			// Skips fields up to the fee, which must match the 100 bet.
			in.readByte(); in.readUTF(); in.readByte(); in.readUTF(); in.readInt();
			assertEquals(100, in.readInt());
			GameRun.waitFor("demo2 at the table", new GameRun.Condition() {
				public boolean holds() {
					return room.players[1].id == demo2.id && room.entryFee == 100;
				}
			});
			room.leftCommand.action.perform();
			press("Kick");
			press("demo2");
			demo2.expect(8);
			GameRun.waitFor("demo2 kicked", new GameRun.Condition() {
				public boolean holds() {
					return room.players[1].id == -1;
				}
			});
			// After the kick, demo2 rejoins, chats and marks itself ready.
			demo2.send(new Packet(3).putByte(1).putByte(table).putUTF("abc"));
			demo2.send(new Packet(9).putByte(1).putByte(table).putUTF("chào"));
			demo2.send(new Packet(6).putByte(1).putByte(table).putBoolean(true));
			GameRun.waitFor("demo2 ready and talking", new GameRun.Condition() {
				public boolean holds() throws Exception {
					return room.players[1].id == demo2.id && room.players[1].flagged && said(room.players[1]);
				}
			});
			GameScreen.closeDialog(); // "Đã gửi lời mời đến demo2"
			final Field selected = GomokuScreen.class.getDeclaredField("selectedCell");
			selected.setAccessible(true);
			GameRun.waitFor("a tap on row 3, column 8, where paint draws it", new GameRun.Condition() {
				public boolean holds() throws Exception {
					// Cell index is 18 * row + column, so row 3, column 8 is 62.
					if (selected.getInt(room) == 18 * 3 + 8) {
						return true;
					}
					// Board origin (5, 91) with 17-pixel cells, plus 8 to hit a cell's middle,
					// minus the camera. Row 3, column 8 is (149, 150) before the camera. Taps
					// repeat until the selection lands.
					GameScreen.pointerX = 5 + 17 * 8 + 8 - Camera.posX;
					GameScreen.pointerY = 90 + 1 + 17 * 3 + 8 - Camera.posY;
					GameScreen.pointerJustReleased = true;
					return false;
				}
			});
			room.onText("hi");
			in = demo2.expect(9);
			in.readByte(); in.readByte();
			assertEquals(SkyGardenMidlet.session.id, in.readInt());
			assertEquals("hi", in.readUTF());
			int gold = SkyGardenMidlet.session.counts[0];
			room.midCommand.action.perform(); // "Bắt đầu"
			GameRun.waitFor("the game", new GameRun.Condition() {
				public boolean holds() {
					return room.playing && room.turnPlayerId == SkyGardenMidlet.session.id && GameScreen.activePanel == null;
				}
			});
			// The local player fills row 3, columns 0 to 4, and demo2 answers on row 5. The fifth
			// move wins, so no answer follows it.
			for (int col = 0; col < 5; col++) {
				final int c = col;
				selected.setInt(room, 18 * 3 + col);
				GameScreen.heldKeys[5] = true; // fire: the move at row 3
				demo2.expect(18);
				if (col == 4) {
					break;
				}
				demo2.send(new Packet(18).putByte(1).putByte(table).putShort(5).putShort(col));
				demo2.expect(18); // its own move
				GameRun.waitFor("demo2's move", new GameRun.Condition() {
					public boolean holds() throws Exception {
						Field grid = GomokuScreen.class.getDeclaredField("matchGrid");
						grid.setAccessible(true);
						// Value 2 in the grid marks the opponent's stone.
						return ((int[][]) grid.get(room))[5][c] == 2 && room.turnPlayerId == SkyGardenMidlet.session.id;
					}
				});
			}
			GameRun.waitForMessage("Bạn đã chiến thắng!");
			// The message and the gold both show a gain of 90.
			assertTrue(GameRun.message().indexOf("90") > 0);
			dialogOk();
			GameRun.waitFor("the prize", new GameRun.Condition() {
				public boolean holds() {
					return !room.playing;
				}
			});
			assertEquals(gold + 90, SkyGardenMidlet.session.counts[0]);
			room.leftCommand.action.perform();
			press("Rời sàn");
			waitScene(TableListScreen.getInstance());
			demo2.send(new Packet(4).putByte(1).putByte(table));
			demo2.send(new Packet(13).putInt(-1)); // demo2 alone at a table without a password
			in = demo2.expect(3);
			in.readByte(); in.readUTF();
			// Id of the table demo2 now sits at alone.
			final int locked = in.readByte();
			TableListScreen.getInstance().rightCommand.action.perform(); // "Quay lại"
			waitScene(ItemListScreen2.getInstance());
			ItemListScreen2.getInstance().leftCommand.action.perform();
			// Quick join must pick demo2's table, the only one with a player.
			press("Tìm bàn chơi"); // joins demo2, alone at the table
			waitScene(GomokuScreen.class);
			assertEquals(demo2.id, GomokuScreen.getInstance().hostId);
			GomokuScreen.getInstance().leftCommand.action.perform();
			press("Rời sàn");
			waitScene(TableListScreen.getInstance());
			// Once the table is locked, joining it asks for the password.
			demo2.send(new Packet(15).putByte(1).putByte(locked).putUTF("pw")); // demo2 locks the table
			TableListScreen.getInstance().rightCommand.action.perform();
			waitScene(ItemListScreen2.getInstance());
			ItemListScreen2.getInstance().midCommand.action.perform();
			waitScene(TableListScreen.getInstance());
			TableListScreen.getInstance().selectedIndex = 0;
			while (TableListScreen.getInstance().getSelected().id != locked) {
				TableListScreen.getInstance().selectedIndex++;
			}
			TableListScreen.getInstance().midCommand.action.perform(); // asks for the password
			assertSame(GameScreen.inputDialog, GameScreen.activePanel);
			GameScreen.inputDialog.inputField.setText("pw");
			dialogOk();
			waitScene(GomokuScreen.class);
			assertEquals(demo2.id, GomokuScreen.getInstance().hostId);
			GomokuScreen.getInstance().leftCommand.action.perform();
			press("Rời sàn");
			waitScene(TableListScreen.getInstance());
			TableListScreen.getInstance().rightCommand.action.perform();
			waitScene(ItemListScreen2.getInstance());
			ItemListScreen2.getInstance().rightCommand.action.perform(); // "Thoát"
			waitScene(garden);
		} finally {
			demo2.close();
		}
	}

	@Test
	public void fiveInARowCountsEveryDirectionAndStopsAtAGap() throws Exception {
		GameRun.login("demo");
		GomokuScreen board = GomokuScreen.getInstance();
		Field f = GomokuScreen.class.getDeclaredField("matchGrid");
		f.setAccessible(true);
		int[][] grid = new int[18][18];
		int[][] saved = (int[][]) f.get(board);
		// A blank grid is swapped in, and the real one restored in finally.
		f.set(board, grid);
		Method count = GomokuScreen.class.getDeclaredMethod("countInLine", int.class, int.class, int.class, int.class, int.class);
		count.setAccessible(true);
		for (int i = 0; i < 5; i++) {
			grid[2][i] = 1; // a row from the edge
			grid[i + 5][7] = 2; // a column
			grid[10 + i][10 + i] = 1; // a diagonal
			grid[13 - i][i] = 2; // an anti-diagonal
		}
		grid[2][5] = 2; // blocked by the other mark
		// Column 7 is then row 5 alone, a gap, then rows 7 to 9; counting from row 8 gives 3.
		grid[6][7] = 0; // a gap: 1 + 3
		try {
			assertEquals(5, count.invoke(board, 1, 2, 0, 0, 1));
			assertEquals(5, count.invoke(board, 1, 2, 4, 0, 1));
			assertEquals(3, count.invoke(board, 2, 8, 7, 1, 0));
			assertEquals(5, count.invoke(board, 1, 12, 12, 1, 1));
			assertEquals(5, count.invoke(board, 2, 11, 2, 1, -1));
			// Vertically, cell (2, 2) has no neighbours, so the count is the cell itself.
			assertEquals(1, count.invoke(board, 1, 2, 2, 1, 0));
		} finally {
			f.set(board, saved);
		}
	}
}
