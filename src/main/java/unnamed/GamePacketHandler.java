/*
 * Routes four incoming packet types to the shared GomokuScreen and hands every other type to the
 * inherited PacketHandler logic. install registers a single instance as the fallback handler of
 * the CorePacketHandler singleton and reuses it on repeat calls. Each handled packet begins with
 * two shorts that are read and discarded. Its remaining fields must be read in exactly the order
 * below, since they come from one sequential stream.
 */
package unnamed;

public final class GamePacketHandler extends PacketHandler {
    private static GamePacketHandler instance;

    static {
        GamePacketHandler.instance = null;
    }

    public static void install() {
        CorePacketHandler dispatcher = CorePacketHandler.getInstance();
        if (GamePacketHandler.instance == null) {
            GamePacketHandler.instance = new GamePacketHandler();
        }

        // Replaces whatever fallback handler the dispatcher held before.
        dispatcher.fallbackHandler = GamePacketHandler.instance;
    }

    public final void handlePacket(Packet packet) {
        // All reads come before the screen call; an exception from either is printed and swallowed
        // here.
        try {
            switch (packet.type) {
                case 7: {
                    packet.stream().readShort();
                    packet.stream().readShort();
                    // Type 7 carries the turn time in seconds, then the id of the player who
                    // starts.
                    short seconds = packet.stream().readShort();
                    int playerId = packet.stream().readInt();
                    GomokuScreen screen = GomokuScreen.getInstance();
                    screen.startGame(playerId, seconds);
                    return;
                }
                case 14: {
                    packet.stream().readShort();
                    packet.stream().readShort();
                    int playerId = packet.stream().readInt();
                    GomokuScreen screen = GomokuScreen.getInstance();
                    screen.resumeGame(playerId);
                    return;
                }
                case 18: {
                    packet.stream().readShort();
                    packet.stream().readShort();
                    int playerId = packet.stream().readInt();
                    // Type 18 carries the mover id, row, column and mark value, then the id of the
                    // player to move next.
                    short row = packet.stream().readShort();
                    short col = packet.stream().readShort();
                    byte cellValue = packet.stream().readByte();
                    int turnPlayerId = packet.stream().readInt();
                    GomokuScreen screen = GomokuScreen.getInstance();
                    screen.placeMove(row, col, cellValue, playerId, turnPlayerId);
                    return;
                }
                case 21: {
                    packet.stream().readShort();
                    packet.stream().readShort();
                    int winnerId = packet.stream().readInt();
                    // Type 21 carries the winner id and whether to show the result dialog.
                    boolean showResult = packet.stream().readBoolean();
                    GomokuScreen screen = GomokuScreen.getInstance();
                    screen.finishGame(winnerId, showResult);
                    return;
                }
                default:
                    super.handlePacket(packet);
            }

            return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
