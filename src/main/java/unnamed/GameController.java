package unnamed;

import main.GameScreen;

// every request the game sends
public final class GameController {
	/**
	 * Created eagerly. Every request goes out through this one instance.
	 */
	private static GameController instance = new GameController();

	public static GameController getInstance() {
		return instance;
	}

	/**
	 * Every request goes to the single NetworkClient.
	 */
	private static void send(Packet packet) {
		NetworkClient.getInstance().send(packet);
	}

	// a mini-game request: type, then the room/table prefix
	private static Packet table(int type, int room, int table) {
		// Shared prefix, so every table request puts room and table bytes before its payload.
		return new Packet(type).putByte(room).putByte(table);
	}

	// session and data sync
	public final void setProviderId(int providerId) {
		send(new Packet(56).putByte(providerId));
	}

	public final void login(String account, String password, String version) {
		send(new Packet(57).putUTF(account).putUTF(password).putUTF(version));
	}

	public final void register(String account, String password) {
		send(new Packet(58).putUTF(account).putUTF(password));
	}

	// forgot password, for the account typed on the login screen
	public final void forgotPassword() {
		// Reads the account text from the login field at the moment of the call.
		send(new Packet(59).putUTF(GameScreen.loginScreen.accountField.getText()));
	}

	public final void changePassword(String account, String oldPassword, String newPassword) {
		send(new Packet(60).putUTF(account).putUTF(oldPassword).putUTF(newPassword));
	}

	public final void disconnect() {
		// The leaving request is handed to the client before the client is closed.
		send(new Packet(61));
		NetworkClient.getInstance().close();
	}

	public final void requestBigImage(int index) {
		send(new Packet(63).putShort(index));
	}

	public final void refreshImages() {
		send(new Packet(64));
	}

	public final void requestItemInfos(int typeByte) {
		send(new Packet(66).putByte(typeByte));
	}

	public final void requestInventory(int userId) {
		send(new Packet(67).putInt(userId));
	}

	// farm
	public final void requestFarm(int ownerId) {
		send(new Packet(69).putInt(ownerId));
	}

	public final void sendPlace(int slot, int potId) {
		send(new Packet(70).putShort(slot).putShort(potId));
	}

	public final void sendPlant(int slot, int seedId) {
		send(new Packet(71).putShort(slot).putShort(seedId));
	}

	public final void sendCollect(int slot) {
		send(new Packet(72).putShort(slot));
	}

	public final void water(int ownerId, int slot) {
		send(new Packet(73).putInt(ownerId).putShort(slot));
	}

	public final void fertilize(int slot, int fertId) {
		send(new Packet(74).putShort(slot).putShort(fertId));
	}

	public final void catchWorm(int ownerId, int slot) {
		send(new Packet(75).putInt(ownerId).putShort(slot));
	}

	public final void upgradePot(int slot) {
		send(new Packet(76).putShort(slot));
	}

	public final void decorate(int slot, int toyId) {
		send(new Packet(77).putShort(slot).putShort(toyId));
	}

	public final void moveItem(int from, int to) {
		send(new Packet(78).putShort(from).putShort(to));
	}

	public final void moveAnimal(int from, int to) {
		send(new Packet(79).putShort(from).putShort(to));
	}

	public final void sendFeed(int animalId) {
		send(new Packet(80).putShort(animalId));
	}

	public final void buyCloudLayer(int code) {
		// Code 1 comes from BuyCloudLayerAction and code 0 from CloudLayerPriceAction.
		send(new Packet(81).putByte(code));
	}

	public final void setCloudEnabled(boolean confirm) {
		// Type numbers are read per direction. An outgoing 82 carries one boolean, while an
		// incoming 82 is read as three ints.
		send(new Packet(82).putBoolean(confirm));
	}

	public final void clearPlot(int slot) {
		send(new Packet(83).putShort(slot));
	}

	public final void storePot(int slot) {
		send(new Packet(84).putShort(slot));
	}

	public final void steal(int ownerId, int slot) {
		send(new Packet(85).putInt(ownerId).putShort(slot));
	}

	// slot -1: every plot with coins
	public final void collectMoney(int ownerId, int slot) {
		send(new Packet(86).putInt(ownerId).putShort(slot));
	}

	// shop and storage
	public final void buyItem(int kind, int id, int quantity, int currency) {
		// Order on the wire is kind, id, quantity, currency.
		send(new Packet(90).putByte(kind).putShort(id).putInt(quantity).putByte(currency));
	}

	public final void sellItem(int amount, int kind, int id) {
		// Puts the amount first, unlike buyItem, which puts it after kind and id.
		send(new Packet(91).putInt(amount).putByte(kind).putShort(id));
	}

	public final void sendGift(int friendId, int kind, int itemId, int amount) {
		send(new Packet(92).putInt(friendId).putByte(kind).putShort(itemId).putInt(amount));
	}

	public final void exchangeDina(int dina) {
		send(new Packet(94).putInt(dina));
	}

	public final void changeAvatar(int avatarId) {
		send(new Packet(95).putShort(avatarId));
	}

	// friends and personal
	public final void requestFriendList() {
		send(new Packet(100));
	}

	public final void addFriend(int playerId) {
		send(new Packet(101).putInt(playerId));
	}

	public final void sendFriendInvite(int playerId) {
		send(new Packet(102).putInt(playerId));
	}

	public final void answerFriendRequest(int requesterId, boolean accept) {
		send(new Packet(104).putInt(requesterId).putBoolean(accept));
	}

	public final void deleteFriend(int playerId) {
		send(new Packet(105).putInt(playerId));
	}

	public final void searchFriend(String name) {
		send(new Packet(106).putUTF(name));
	}

	public final void sendPrivateChat(int toId, String text) {
		send(new Packet(107).putInt(toId).putUTF(text));
	}

	public final void updateProfile(int id, String username, String realName, String status, String mobile, int gender, int allowFriends) {
		// An incoming 108 reads back real name, subtitle, mobile, gender and allowFriends.
		send(new Packet(108).putInt(id).putUTF(username).putUTF(realName).putUTF(status).putUTF(mobile).putByte(gender).putByte(allowFriends));
	}

	public final void requestDiary() {
		send(new Packet(109));
	}

	public final void requestRanking(int code) {
		// The reply, type 111, sends codes 0 to 2 to the garden ranking and every other code to
		// the record list.
		send(new Packet(111).putInt(code));
	}

	public final void requestPosition(int code) {
		send(new Packet(112).putInt(code));
	}

	// quests, wheel, top-up
	public final void sendQuest() {
		send(new Packet(115));
	}

	public final void sendDailyQuest() {
		send(new Packet(116));
	}

	public final void requestReward() {
		send(new Packet(117));
	}

	public final void confirmAssist() {
		send(new Packet(118));
	}

	public final void openWheel() {
		send(new Packet(120));
	}

	public final void sendSpinState(boolean confirmed) {
		send(new Packet(121).putBoolean(confirmed));
	}

	public final void requestDetails() {
		send(new Packet(123));
	}

	public final void requestTopUp() {
		send(new Packet(124));
	}

	public final void sendCard(String phone, String cardType, String serial, String code, String refCode) {
		send(new Packet(125).putUTF(phone).putUTF(cardType).putUTF(serial).putUTF(code).putUTF(refCode));
	}

	public final void sendPacket(int kind, int id) {
		send(new Packet(126).putByte(kind).putShort(id));
	}

	// mini-game lobby and tables
	public final void requestRefresh() {
		send(new Packet(1));
	}

	public final void requestTables(int roomId) {
		send(new Packet(2).putByte(roomId));
	}

	public final void sendRoomRequest(int room, int table, String password) {
		send(table(3, room, table).putUTF(password));
	}

	public final void leaveRoom(int room, int table) {
		send(table(4, room, table));
	}

	public final void setBet(int room, int table, int bet) {
		send(table(5, room, table).putInt(bet));
	}

	public final void setReady(int room, int table, boolean ready) {
		send(table(6, room, table).putBoolean(ready));
	}

	public final void startGame(int room, int table) {
		send(table(7, room, table));
	}

	public final void kickPlayer(int room, int table, int playerId) {
		send(table(8, room, table).putInt(playerId));
	}

	public final void sendChat(int room, int table, String text) {
		send(table(9, room, table).putUTF(text));
	}

	public final void leaveRoom(int room) {
		// This overload is type 10 and carries only the room. The two-argument leaveRoom is type
		// 4.
		send(new Packet(10).putByte(room));
	}

	public final void sendPass(int room, int table) {
		send(table(12, room, table));
	}

	public final void findTable(int hint) {
		send(new Packet(13).putInt(hint));
	}

	public final void setPassword(int room, int table, String password) {
		send(table(15, room, table).putUTF(password));
	}

	public final void setPlayerCount(int room, int table, int count) {
		send(table(16, room, table).putByte(count));
	}

	public final void inviteFriend(int zone, int room, int table, int friendId) {
		// The zone comes before room and table, so this does not use the shared table prefix.
		send(new Packet(17).putByte(zone).putByte(room).putByte(table).putInt(friendId));
	}

	public final void sendMove(int room, int table, int row, int col) {
		send(table(18, room, table).putShort(row).putShort(col));
	}

	// enter a mini-game zone (0 = back to the farm)
	public final void sendCommand(int zone) {
		send(new Packet(19).putByte(zone));
	}

	public final void sendRank(int zone) {
		send(new Packet(20).putByte(zone));
	}

	public final void requestRankList(int code) {
		send(new Packet(23).putInt(code));
	}

	public final void requestAchievements(int code) {
		send(new Packet(24).putInt(code));
	}

	public final void sendPlay(int room, int table, byte[] cards) {
		// The card count is written as a single byte, followed by each card in order.
		Packet packet = table(25, room, table).putByte(cards.length);
		for (int i = 0; i < cards.length; i++) {
			packet.putByte(cards[i]);
		}
		send(packet);
	}

	public final void requestDeal(int room, int table) {
		send(table(31, room, table));
	}
}
