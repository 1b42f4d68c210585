package unnamed;

import java.util.Vector;

import main.GameScreen;

public final class PacketHandler2 extends PacketHandler
{

    // Singleton instance
    private static PacketHandler2 instance = new PacketHandler2();

    public static void register()
    {
        final GamePacketHandler2 handler = GamePacketHandler2.getInstance();

        if (PacketHandler2.instance == null) {
            PacketHandler2.instance = new PacketHandler2();
        }

        handler.fallbackHandler = PacketHandler2.instance;
    }

    public final void handlePacket(Packet packet) {
        byte count;
        try {
            switch (packet.type) {
                case 27: {
                    packet.input().readByte();
                    packet.input().readByte();
                    final int playerId = packet.input().readInt();
                    final byte mode = packet.input().readByte();
                    final int value = packet.input().readInt();
                    packet.input().readInt();
                    BattleScreen.getInstance().onAdvance(playerId, mode, value);
                    return;
                }
                case 25: {
                    packet.input().readByte();
                    packet.input().readByte();
                    final int playerId = packet.input().readInt();
                    final byte[] cards = new byte[count = packet.input().readByte()];
                    for (int i = 0; i < count; ++i) {
                        cards[i] = packet.input().readByte();
                    }
                    final int nextPlayerId = packet.input().readInt();
                    final byte flag = packet.input().readByte();
                    BattleScreen.getInstance().dealCards(playerId, cards, nextPlayerId, flag);
                    return;
                }
                case 31: {
                    packet.input().readByte();
                    packet.input().readByte();
                    final int playerId = packet.input().readInt();
                    GameScreen.closeDialog();
                    BattleScreen.getInstance().clearRound();
                    BattleScreen.getInstance().setPlayerName(playerId, "Tới trắng");
                    return;
                }
                case 7: {
                    packet.input().readByte();
                    packet.input().readByte();
                    final byte mode = packet.input().readByte();
                    final Vector pawns = new Vector<Object>();
                    for (int i = 0; i < 13; ++i) {
                        final Pawn pawn = new Pawn(packet.input().readByte());
                        pawn.x = GameScreen.centerX;
                        pawn.y = GameScreen.centerY;
                        pawns.addElement(pawn);
                    }
                    final int firstPlayerId = packet.input().readInt();
                    GameScreen.closeDialog();
                    BattleScreen.getInstance().startRound(firstPlayerId, mode, pawns);
                    return;
                }
                case 12: {
                    packet.input().readByte();
                    packet.input().readByte();
                    final int playerId = packet.input().readInt();
                    final int nextPlayerId = packet.input().readInt();
                    final boolean flag = packet.input().readBoolean();
                    BattleScreen.getInstance().onPass(playerId, nextPlayerId, flag);
                    return;
                }
                case 26: {
                    packet.input().readByte();
                    packet.input().readByte();
                    BattleScreen.getInstance().resetHint();
                    if (packet.input().available() > 0) {
                        final int playerId = packet.input().readInt();
                        final byte[] cards = new byte[count = packet.input().readByte()];
                        for (int i = 0; i < count; ++i) {
                            cards[i] = packet.input().readByte();
                        }
                        BattleScreen.getInstance().showMessage(playerId, cards, packet.input().readUTF());
                        return;
                    }
                    return;
                }
                default: {
                    super.handlePacket(packet);
                    return;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
