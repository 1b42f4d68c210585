package unnamed;

public final class GamePacketHandler extends PacketHandler {
    private static GamePacketHandler instance;

    static {
        GamePacketHandler.instance = null;
    }

    public static void install() {
        GamePacketHandler2 dispatcher = GamePacketHandler2.getInstance();
        if (GamePacketHandler.instance == null) {
            GamePacketHandler.instance = new GamePacketHandler();
        }

        dispatcher.fallbackHandler = GamePacketHandler.instance;
    }

    public final void handlePacket(Packet packet) {
        try {
            switch (packet.type) {
                case 7: {
                    packet.getData().readShort();
                    packet.getData().readShort();
                    short seconds = packet.getData().readShort();
                    int playerId = packet.getData().readInt();
                    GomokuScreen screen = GomokuScreen.getInstance();
                    screen.startGame(playerId, seconds);
                    return;
                }
                case 14: {
                    packet.getData().readShort();
                    packet.getData().readShort();
                    int playerId = packet.getData().readInt();
                    GomokuScreen screen = GomokuScreen.getInstance();
                    screen.resumeGame(playerId);
                    return;
                }
                case 18: {
                    packet.getData().readShort();
                    packet.getData().readShort();
                    int playerId = packet.getData().readInt();
                    short row = packet.getData().readShort();
                    short col = packet.getData().readShort();
                    byte cellValue = packet.getData().readByte();
                    int turnPlayerId = packet.getData().readInt();
                    GomokuScreen screen = GomokuScreen.getInstance();
                    screen.placeMove(row, col, cellValue, playerId, turnPlayerId);
                    return;
                }
                case 21: {
                    packet.getData().readShort();
                    packet.getData().readShort();
                    int winnerId = packet.getData().readInt();
                    boolean showResult = packet.getData().readBoolean();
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
