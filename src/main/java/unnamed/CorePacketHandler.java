package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

// the listener on NetworkClient: core messages (types 50 and up) go to their receivers,
// every other type to the mini-game handler of the current zone
public final class CorePacketHandler implements PacketListener {
	/**
	 * Created eagerly, so every caller shares this one listener.
	 */
	private static CorePacketHandler instance = new CorePacketHandler();
	/**
	 * Gets every type not handled here. If it is null, those packets are dropped.
	 */
	public PacketHandler fallbackHandler;

	public static CorePacketHandler getInstance() {
		return instance;
	}

	public final void onStart() {
	}

	/**
	 * Losing the connection always goes back to the login screen.
	 */
	public final void onStop() {
		GameScreen.loginScreen.show();
		GameScreen.showMessage("Mất kết nối");
	}

	/**
	 * Each case must read its fields in exactly the order they are sent. Java evaluates arguments
	 * left to right, so chained in.readX() calls inside one call follow that order.
	 */
	public final void handlePacket(Packet packet) {
		DataInputStream in = packet.stream();
		GameDataCache cache = GameDataCache.getInstance();
		GardenScreen garden = GardenScreen.getInstance();
		// Scratch vector shared by the list cases. Case 116 passes it while still empty.
		Vector list = new Vector();
		try {
			switch (packet.type) {
			case 50:
				GameScreen.showMessage(in.readUTF());
				break;
			case 51:
				GameScreen.instance.showToast(in.readUTF());
				break;
			case 52:
				garden.openLink(in.readUTF());
				break;
			case 53: {
				// Updates the current session in place. If there is no session, the exception is
				// caught below and the packet is dropped.
				Player session = SkyGardenMidlet.session;
				session.counts[0] = in.readInt();
				session.counts[1] = in.readInt();
				session.experience = in.readInt();
				session.level = in.readInt();
				session.updateProgress();
				break;
			}
			case 54: {
				// Zones 1 and 3 install their own mini-game handler. Any other value goes back to
				// the farm world.
				byte zone = in.readByte();
				if (zone == 1) {
					GardenScreen.miniGameId = 1;
					GamePacketHandler.install();
				} else if (zone == 3) {
					GardenScreen.miniGameId = 3;
					PacketHandler2.register();
				} else {
					GameScreen.closeDialog();
					GameScreen.gameWorld.show();
				}
				break;
			}
			case 55: {
				byte kind = in.readByte();
				String text = in.readUTF();
				// The id is always read, even for kind 0, so every field is consumed.
				short id = in.readShort();
				GameScreen.showConfirm(text, kind == 0 ? (Action) new ConfirmCloudLayerAction(this) : new ShortIdAction(this, id));
				break;
			}
			case 57: {
				// A new Player is filled in completely and swapped in only at the end. If a read
				// fails partway, the previous session stays.
				Player session = new Player();
				session.id = in.readInt();
				session.fullName = in.readUTF();
				session.shortenName();
				session.realName = in.readUTF();
				session.subtitle = in.readUTF();
				session.mobile = in.readUTF();
				session.nickname = in.readUTF();
				session.gender = in.readByte();
				session.allowFriends = in.readByte();
				session.setAvatarId(in.readShort());
				// One byte is not used, but it must still be read to keep the next fields aligned.
				in.readByte();
				session.level = in.readInt();
				session.experience = in.readInt();
				session.counts[0] = in.readInt();
				session.counts[1] = in.readInt();
				// An optional message and link pair follows only when this flag is true.
				if (in.readBoolean()) {
					GardenScreen.pendingMessage = in.readUTF();
					GardenScreen.pendingUrl = in.readUTF();
					GardenScreen.hasPendingMessage = true;
				}
				session.updateProgress();
				SkyGardenMidlet.session = session;
				break;
			}
			case 62:
				// A count of zero or less gives an empty list, which is still passed on for
				// syncing.
				for (int n = in.readShort(); n > 0; n--) {
					FrameImage image = new FrameImage();
					image.imageId = in.readShort();
					image.version = in.readShort();
					list.addElement(image);
				}
				cache.syncBigImages(list);
				break;
			case 63: {
				FrameImage image = new FrameImage();
				image.imageId = in.readShort();
				image.version = in.readShort();
				// Length-prefixed bytes. readFully throws if the stream ends early, and the image
				// is then not saved.
				image.imageBytes = new byte[in.readInt()];
				in.readFully(image.imageBytes);
				cache.saveBigImage(image);
				break;
			}
			case 65:
				for (int n = in.readShort(); n > 0; n--) {
					Tooltip type = new Tooltip();
					type.typeByte = in.readByte();
					type.name = in.readUTF();
					type.version = in.readInt();
					list.addElement(type);
				}
				cache.syncItemTypes(list);
				break;
			case 66:
				readInfos(in, cache);
				break;
			case 68:
				// The pet entries are rebuilt from scratch. Each kind 7 item adds 1 through
				// changeEntryQuantity, and the quantity it carries is not applied.
				cache.petEntries.removeAllElements();
				for (int n = in.readShort(); n > 0; n--) {
					Slot item = readItem(in);
					if (item.kind == 7) {
						cache.changeEntryQuantity(7, item.id, 1);
					} else {
						list.addElement(item);
					}
				}
				cache.distributeEntries(list);
				// Runs only after the entries have been distributed.
				cache.clearAllLines();
				break;
			case 69:
				readFarm(in, cache, garden);
				break;
			case 70:
				garden.placePot(in.readShort(), in.readShort());
				break;
			case 71:
				garden.updatePlot(in.readShort(), in.readShort(), in.readShort());
				break;
			case 72:
				garden.onHarvest(in.readShort(), in.readInt(), in.readInt(), in.readInt());
				break;
			case 73: {
				// one plot watered, or -1: every thirsty plot
				short slot = in.readShort();
				// A negative slot waters every plot.
				if (slot < 0) {
					garden.waterAll();
				} else {
					garden.plants[slot].body.thirsty = false;
					// The plot index is split into column slot % 6 and row slot / 6. For example,
					// slot 8 gives column 2 and row 1, and the effect is drawn 10 px right and 50
					// px up.
					new TimedEffect().setup(1, garden.animalColX[slot % 6] + 10, garden.animalRowY[slot / 6] - 50);
				}
				break;
			}
			case 74:
				garden.onPlantBought(in.readShort(), in.readShort(), in.readShort(), in.readShort());
				break;
			case 75:
				garden.unmarkPlot(in.readShort(), in.readShort());
				break;
			case 76:
				garden.onUpgradeResult(in.readShort(), in.readBoolean(), in.readShort(), in.readInt(), in.readShort(), in.readShort());
				break;
			case 77:
				garden.placeAnimal(in.readShort(), in.readShort());
				break;
			case 78:
				garden.clearSelection(in.readByte(), in.readShort());
				break;
			case 80:
				garden.feedBirds(in.readShort());
				break;
			case 82:
				garden.onBuyResult(in.readInt(), in.readInt(), in.readInt());
				break;
			case 86:
				// Each pair is applied in the order it arrives.
				for (int n = in.readShort(); n > 0; n--) {
					garden.onWaterPlot(in.readShort(), in.readInt());
				}
				break;
			case 90:
				GardenScreen.remoteHarvest(in.readByte(), in.readShort(), in.readShort(), in.readByte(), in.readInt());
				break;
			case 91:
				GardenScreen.remotePlant(in.readShort(), in.readShort(), in.readShort(), in.readInt(), in.readShort());
				GameScreen.closeDialog();
				break;
			case 92:
				GardenScreen.onBonus(in.readInt(), in.readShort(), in.readShort(), in.readInt());
				break;
			case 93:
				GardenScreen.sendGiftMessage(in.readByte(), in.readInt(), in.readInt(), in.readUTF());
				break;
			case 100:
				garden.onFriendListLoaded(readPlayers(in));
				GameScreen.closeDialog();
				break;
			case 103: {
				int fromId = in.readInt();
				String fromName = in.readUTF();
				// A friend request opens as a chat tab. Both buttons carry the sender's id.
				addChat(fromName, in.readUTF(), fromId, new Button("Đồng ý", new EnableSlotAction(this, fromId)),
						new Button("Từ chối", new DisableSlotAction(this, fromId)));
				break;
			}
			case 104:
				// The whole player record is read before the boolean that follows it.
				GardenScreen.answerFriendRequest(readPlayer(in), in.readBoolean());
				break;
			case 106:
				garden.onSearchResults(readPlayers(in));
				break;
			case 107:
				GardenScreen.sendMessage(in.readInt(), in.readUTF(), in.readUTF(), in.readUTF());
				break;
			case 108: { // the profile as saved
				Player session = SkyGardenMidlet.session;
				session.realName = in.readUTF();
				session.subtitle = in.readUTF();
				session.mobile = in.readUTF();
				session.gender = in.readByte();
				session.allowFriends = in.readByte();
				break;
			}
			case 109:
				for (int n = in.readShort(); n > 0; n--) {
					LabelEntry entry = new LabelEntry();
					entry.label = in.readUTF();
					list.addElement(entry);
				}
				GardenScreen.onDiaryLoaded(list);
				break;
			case 110: {
				byte zone = in.readByte();
				// Room and table are stored as soon as the invite arrives, so a later invite
				// overwrites them.
				RoomScreen.roomId = in.readByte();
				RoomScreen.tableId = in.readByte();
				int fromId = in.readInt();
				String fromName = in.readUTF();
				addChat(fromName, fromName + " mời bạn vào bàn " + RoomScreen.tableId, fromId,
						new Button("Đồng ý", new CommandAction(this, zone)), null);
				break;
			}
			case 111: {
				int code = in.readInt();
				list = readPlayers(in);
				// Codes 0 to 2 fill the garden ranking. Any other code opens the record list, and
				// 200 chooses the first title.
				if (code >= 0 && code <= 2) {
					garden.rankingType = code;
					garden.onListLoaded(list);
				} else {
					RecordListScreen.getInstance().setRecords(list);
					RecordListScreen.getInstance().show(code == 200 ? "Danh sách trúng thưởng" : "Danh sách cao thủ", null, null, null);
					GameScreen.closeDialog();
				}
				break;
			}
			case 115: {
				short questId = in.readShort();
				// Wire order is quest id, requirements, three shorts, then items.
				Vector requirements = readRequirements(in);
				GardenScreen.showQuest(questId, requirements, in.readShort(), in.readShort(), in.readShort(), readItems(in));
				break;
			}
			case 116: {
				byte questNo = in.readByte();
				// Questno -1 carries no more fields, so the empty scratch vector is passed for
				// both lists.
				if (questNo == -1) {
					garden.onDailyQuest(questNo, 0, 0, 0, 0, 0, list, false, list, 0);
				} else {
					garden.onDailyQuest(questNo, in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), readItems(in),
							in.readBoolean(), readRequirements(in), in.readInt());
				}
				break;
			}
			case 117:
				garden.onQuestReceived(in.readInt(), in.readInt());
				break;
			case 119:
				garden.onQuestPlayers(in.readShort(), in.readShort(), in.readShort(), in.readShort(), readItems(in), in.readInt());
				break;
			case 120: {
				String caption = in.readUTF();
				// Always 16 cells, with no count prefix.
				Slot[] cells = new Slot[16];
				for (int i = 0; i < 16; i++) {
					cells[i] = new Slot();
					cells[i].kind = in.readByte();
					cells[i].id = in.readShort();
					cells[i].quantity = in.readInt();
				}
				RingGame.start(cells, caption);
				break;
			}
			case 121:
				TurnWheelScreen.getInstance().setupWheel(in.readByte(), in.readUTF());
				break;
			case 122:
				TurnWheelScreen.getInstance().showMessage(in.readUTF());
				break;
			case 124:
				for (int n = in.readShort(); n > 0; n--) {
					LabelEntry entry = new LabelEntry();
					entry.label = in.readUTF();
					entry.valueA = in.readUTF();
					entry.valueB = in.readUTF();
					list.addElement(entry);
				}
				RecordListScreen.getInstance().setRecords(list);
				RecordListScreen.getInstance().show("Nạp tiền", null, new Button("Chọn", new Messenger(this)), null);
				GameScreen.closeDialog();
				break;
			default:
				// Every type not listed above is forwarded, including all mini-game types below
				// 50.
				if (this.fallbackHandler != null) {
					this.fallbackHandler.handlePacket(packet);
				}
			}
		} catch (Exception e) {
			// Any failure only drops the current packet. Fields already applied stay changed.
			e.printStackTrace();
		}
	}

	// a system chat tab with its own soft keys (friend request, game invitation)
	private static void addChat(String title, String text, int ownerId, Button left, Button right) {
		ChatLog chat = new ChatLog(title, text, ownerId, left, right, false);
		chat.addMessage(text, title, 0);
		ChatScreen.getInstance().chats.addElement(chat);
		// Each system tab counts as one unread message.
		++BaseScreen.unreadMessages;
	}

	// FARM: plots (pot, flower), decorations between the rows, then the birds
	private static void readFarm(DataInputStream in, GameDataCache cache, GardenScreen garden) throws IOException {
		int ownerId = in.readInt();
		int rows = in.readByte();
		int unlockedRows = in.readByte();
		// There are six plots per row. For example, 3 rows give 18 plots and 12 decoration slots.
		Creature[] plots = new Creature[rows * 6];
		for (int i = 0; i < plots.length; i++) {
			Creature plot = plots[i] = new Creature(in.readShort());
			// An empty plot (-1) sends no crop field. A crop of -1 sends nothing more for that
			// plot.
			short cropId = plot.id == -1 ? -1 : in.readShort();
			if (cropId != -1) {
				plot.attachTo(cache.getFlowerInfo(cropId), in.readShort());
				plot.body.updateGrowth(in.readShort());
				short wormId = in.readShort();
				if (wormId != -1) {
					// A plot with a worm is marked selected.
					plot.body.selected = true;
					plot.body.worm = cache.getWormInfo(wormId);
				}
				plot.body.harvestCount = in.readByte();
				// flags bit 0: watered
				plot.body.thirsty = (in.readByte() & 1) == 0;
			}
		}
		Decoration[] decor = new Decoration[(rows - 1) * 6];
		for (int i = 0; i < decor.length; i++) {
			decor[i] = new Decoration(in.readShort());
		}
		Vector pets = new Vector();
		// The bird count is one byte, unlike the short counts used elsewhere.
		for (int n = in.readByte(); n > 0; n--) {
			Hopper bird = new Hopper(in.readShort());
			bird.hungry = in.readBoolean();
			// the food worm id is the bird type's secondItemId already
			in.readShort();
			pets.addElement(bird);
		}
		garden.loadFarm(ownerId, plots, pets, decor, unlockedRows);
		GameScreen.gameWorld.show();
	}

	// ITEM_INFOS: one type's records, in the layout GameDataCache keeps them in RMS
	private static void readInfos(DataInputStream in, GameDataCache cache) throws IOException {
		byte type = in.readByte();
		Vector infos = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			Tooltip info;
			byte typeByte = in.readByte();
			// The id is a short for types 0 and 1 and a byte for every other type.
			int id = type <= 1 ? in.readShort() : in.readByte();
			String name = in.readUTF();
			switch (type) {
			case 0: {
				CropInfo flower = new CropInfo();
				info = flower;
				flower.level = in.readShort();
				readPrices(flower, in);
				flower.growMinutes = in.readShort();
				flower.wormId = in.readShort();
				flower.harvestPrice = in.readInt();
				flower.rank = in.readShort();
				flower.experience = in.readShort();
				flower.yieldCount = in.readShort();
				break;
			}
			case 1: {
				PotInfo pot = new PotInfo();
				info = pot;
				readPrices(pot, in);
				pot.type = in.readByte();
				pot.minLevel = in.readShort();
				pot.maxLevel = in.readShort();
				pot.cost = in.readInt();
				pot.rarity = in.readShort();
				pot.sellPrice = in.readShort();
				pot.growthPenalty = in.readShort();
				pot.expBonus = in.readShort();
				pot.goldBonus = in.readShort();
				break;
			}
			case 2: {
				Animal animal = new Animal();
				info = animal;
				readPrices(animal, in);
				animal.bonusItemId = in.readShort();
				animal.price = in.readShort();
				animal.hungerDays = in.readByte();
				animal.secondItemId = in.readShort();
				animal.extra = in.readByte();
				break;
			}
			case 3:
			case 4: {
				ToyInfo toy = type == 3 ? new ToyInfo() : new WormInfo();
				info = toy;
				readPrices(toy, in);
				toy.amount = in.readShort();
				break;
			}
			case 5: {
				FertilizerInfo fertilizer = new FertilizerInfo();
				info = fertilizer;
				// Type 5 sends its category before the prices, unlike the other types.
				fertilizer.category = in.readByte();
				readPrices(fertilizer, in);
				fertilizer.amount = in.readShort();
				break;
			}
			case 7:
				info = new ItemInfo2();
				readPrices(info, in);
				break;
			default:
				// Types 6 and above have no extra fields and stay as a plain Tooltip.
				info = new Tooltip();
			}
			info.typeByte = typeByte;
			info.id = id;
			info.name = name;
			// Common fields continue after the type-specific ones in this order: visible, then the
			// day count for type 2 or 7, then the stats string, then the seed string for type 0.
			info.visible = in.readBoolean();
			if (type == 2) {
				((Animal) info).ageDays = in.readByte();
			} else if (type == 7) {
				((ItemInfo2) info).daysUsable = in.readShort();
			}
			info.parseStats(in.readUTF());
			if (type == 0) {
				((CropInfo) info).parseSeed(in.readUTF());
			}
			infos.addElement(info);
		}
		// Types above 7 are parsed but not stored.
		switch (type) {
		case 0:
			cache.setFlowerInfos(infos);
			break;
		case 1:
			cache.setPotInfos(infos);
			break;
		case 2:
			cache.setAnimalInfos(infos);
			break;
		case 3:
			cache.setToyInfos(infos);
			break;
		case 4:
			cache.setWormInfos(infos);
			break;
		case 5:
			cache.setFertilizerInfos(infos);
			break;
		case 6:
			cache.setSpecialItems(infos);
			break;
		case 7:
			cache.setAvatarInfos(infos);
		}
	}

	private static void readPrices(Tooltip info, DataInputStream in) throws IOException {
		// Two ints go into counts[0] and counts[1], the same slots that the player reader fills
		// with gold and dina.
		info.counts[0] = in.readInt();
		info.counts[1] = in.readInt();
	}

	// PLAYER: i id, U name, s avatarId, i level, i exp, i gold, i dina, b gender, z online, U status
	private static Player readPlayer(DataInputStream in) throws IOException {
		Player player = new Player();
		player.id = in.readInt();
		player.fullName = in.readUTF();
		player.shortenName();
		player.setAvatarId(in.readShort());
		player.level = in.readInt();
		player.experience = in.readInt();
		player.counts[0] = in.readInt();
		player.counts[1] = in.readInt();
		player.gender = in.readByte();
		player.online = in.readBoolean();
		player.subtitle = in.readUTF();
		return player;
	}

	private static Vector readPlayers(DataInputStream in) throws IOException {
		Vector players = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			players.addElement(readPlayer(in));
		}
		return players;
	}

	// ITEM: b kind, s id, i quantity, as the inventory entry of that kind
	private static Slot readItem(DataInputStream in) throws IOException {
		byte kind = in.readByte();
		short id = in.readShort();
		Slot item;
		switch (kind) {
		case 0:
			item = new Crop(id);
			break;
		case 1:
			item = new Creature(id);
			break;
		case 2:
			item = new Hopper(id);
			break;
		case 3:
			item = new Decoration(id);
			break;
		case 4:
			item = new WormEntry(id);
			break;
		case 5:
			item = new FertilizerEntry(id);
			break;
		case 7:
			item = new ItemView(id);
			break;
		default:
			// Unknown kinds, including 6, stay a plain Slot that keeps its kind and id.
			item = new Slot();
			item.kind = kind;
			item.id = id;
		}
		// The quantity always follows the id, whatever the kind.
		item.quantity = in.readInt();
		return item;
	}

	private static Vector readItems(DataInputStream in) throws IOException {
		Vector items = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			items.addElement(readItem(in));
		}
		return items;
	}

	// REQ: U text, i have, i need
	private static Vector readRequirements(DataInputStream in) throws IOException {
		Vector requirements = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			Requirement requirement = new Requirement();
			requirement.name = in.readUTF();
			requirement.have = in.readInt();
			requirement.need = in.readInt();
			requirements.addElement(requirement);
		}
		return requirements;
	}
}
