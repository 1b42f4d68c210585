/*
 * Decodes room and table packets for the mini-games and routes them to list screens or to the
 * current RoomScreen. The packet type selects a case. Each case reads fields from p.stream() in a
 * fixed order, including bytes and booleans read only to advance the stream, so every read must
 * stay in step with the packet layout. Type 3 picks activeScreen from GardenScreen.miniGameId, and
 * types 4, 5, 6, 8, 9, 11 and 22 then act on that shared static screen. Any exception, such as a
 * stream that ends early, is printed and the rest of the packet is dropped.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

public class PacketHandler implements PacketListener {

	/**
	 * Assigned only in the type 3 case and read by the other table cases.
	 */
	public static RoomScreen activeScreen;

	public void handlePacket(Packet p) {
		try {
			switch (p.type) {
			case 1:
				Vector players;
				// Reads records until the stream is empty. Each record is an id, a colour code,
				// two skipped bytes, a UTF name and a stock byte.
				for (players = new Vector(); p.stream().available() > 0;) {
					StatusMarker status = new StatusMarker();
					status.id = p.stream().readByte();
					status.colorCode = p.stream().readByte();
					p.stream().readByte();
					p.stream().readByte();
					status.name = p.stream().readUTF();
					status.stock = p.stream().readByte();

					players.addElement(status);
				}

				// Shows the collected list in ItemListScreen2 and sets its title, closing any open
				// dialog in between.
				ItemListScreen2.getInstance().setItems(players);
				GameScreen.closeDialog();
				ItemListScreen2.getInstance().setTitle("Phòng chờ");
				break;
			case 2:
				Vector tables;
				// The room number comes once, before the table records, and is stored on
				// TableListScreen after the tables are set.
				byte roomNo = p.stream().readByte();
				for (tables = new Vector(); p.stream().available() > 0;) {
					TableEntry status = new TableEntry();
					status.id = p.stream().readByte();
					status.filledSlots = p.stream().readByte();
					status.totalSlots = p.stream().readByte();
					p.stream().readBoolean();
					status.locked = p.stream().readBoolean();
					status.bet = p.stream().readInt();
					// The label is built from the id; for example, table id 4 gives " Bàn 4".
					status.label = (new StringBuffer())
							.append(" Bàn ").append(status.id).toString();

					tables.addElement(status);
				}

				TableListScreen.getInstance().setTables(tables);
				TableListScreen.getInstance().roomId = roomNo;
				GameScreen.closeDialog();
				TableListScreen.getInstance().show();
				break;
			case 3:
				// initBoardView runs on the current GomokuScreen instance, before
				// GomokuScreen.releaseInstance is called further down.
				GomokuScreen.getInstance().initBoardView();
				byte roomId = p.stream().readByte();
				String title = p.stream().readUTF();

				byte tableId = p.stream().readByte();
				String subtitle = p.stream().readUTF();

				int entryFee2 = p.stream().readInt();
				int startGold = p.stream().readInt();
				Vector players2 = new Vector();
				// Each seat starts with an int id. An id of -1 is followed by no further fields,
				// so it gets blank names and the loop goes on to read the next id.
				while (p.stream().available() > 0) {
					Player player2 = new Player();
					player2.id = p.stream().readInt();
					if (player2.id != -1) {
						player2.fullName = p.stream().readUTF();
						player2.shortenName();
						player2.counts[0] = p.stream().readInt();
						player2.counts[1] = p.stream().readInt();
						player2.setAvatarId(p.stream().readShort());
						player2.level = p.stream().readInt();
						player2.rank = p.stream().readInt();
						p.stream().readBoolean();
						// The boolean read just before is only used to advance the stream; flagged
						// is always set to false.
						player2.flagged = false;
					} else {
						player2.name = "";
						player2.fullName = "";
					}

					players2.addElement(player2);
				}

				GameScreen.closeDialog();
				// Both game screens are released before the screen for miniGameId is fetched.
				GomokuScreen.releaseInstance();
				TienLenScreen.release();
				// Game 1 uses GomokuScreen with a cleared board. Game 3 uses TienLenScreen with
				// minRuleActive set to true and lowestRank set to 99. Game 2 and any other id
				// leave activeScreen as it was before this packet.
				switch (GardenScreen.miniGameId) {
				case 1: // '\001'
					GomokuScreen.getInstance().clearBoard();
					activeScreen = GomokuScreen.getInstance();
					break;

				case 3: // '\003'
					activeScreen = TienLenScreen.getInstance();
					TienLenScreen.getInstance().minRuleActive = true;
					TienLenScreen.getInstance().lowestRank = 99;
					break;

				case 2: // '\002'
				default:
					break;
				}
				// players2 holds the seats in the order they were read, including the empty -1
				// seats.
				activeScreen.enterRoom(roomId, tableId, players2, entryFee2,
						startGold, title, subtitle);
				break;
			case 6:
				int playerId = p.stream().readInt();
				boolean isReady = p.stream().readBoolean();
				// The dialog is closed only when the ready change concerns the session's own
				// player.
				if (playerId == SkyGardenMidlet.session.id)
					GameScreen.closeDialog();
				activeScreen.setReady(playerId, isReady);
				break;
			case 11:
				Player player3 = new Player();
				// The player fields follow the same order as a type 3 seat, but without the
				// trailing boolean.
				byte slot = p.stream().readByte();
				player3.id = p.stream().readInt();
				player3.fullName = p.stream().readUTF();
				player3.shortenName();
				player3.counts[0] = p.stream().readInt();
				player3.counts[1] = p.stream().readInt();
				player3.setAvatarId(p.stream().readShort());
				player3.level = p.stream().readInt();
				player3.rank = p.stream().readInt();
				player3.flagged = false;
				activeScreen.setPlayerAt(player3, slot);
				break;
			case 9:
				// Types 9, 22, 5 and 8 each start with two bytes that are read and discarded
				// before their own fields.
				p.stream().readByte();
				p.stream().readByte();
				int playerId2 = p.stream().readInt();
				String userName = p.stream().readUTF();
				activeScreen.setPlayerName(playerId2, userName);
				break;
			case 22:
				p.stream().readByte();
				p.stream().readByte();
				int index = p.stream().readInt();
				int count = p.stream().readInt();
				String text = p.stream().readUTF();
				activeScreen.showFloatingText(index, count, text);
				break;
			case 5:
				p.stream().readByte();
				p.stream().readByte();
				int entryFee = p.stream().readInt();
				activeScreen.setEntryFee(entryFee);
				break;
			case 8:
				p.stream().readByte();
				p.stream().readByte();
				int playerId3 = p.stream().readInt();
				activeScreen.kickPlayer(playerId3);
				// After the player is removed from the table, the session's own player also gets a
				// notice whose button runs KickNoticeAction.
				if (playerId3 == SkyGardenMidlet.session.id)
					GameScreen.showInfo("Bạn đã bị kick bởi chủ sàn",
							new KickNoticeAction(this));
				break;
			case 4:
				// Removes the player with the first int, then sets the host from the second int.
				int playerId4 = p.stream().readInt();
				int slot2 = p.stream().readInt();
				activeScreen.kickPlayer(playerId4);
				activeScreen.setHost(slot2);
				break;
			}
		} catch (Exception ex) {
			// Fields already applied to screens before the failure stay applied.
			ex.printStackTrace();
		}
	}

	/**
	 * Starting and stopping need no work here.
	 */
	public final void onStop() {
	}

	public final void onStart() {
	}
}
