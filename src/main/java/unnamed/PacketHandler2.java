/*
 * Decodes game packets by type code and passes their fields to the TienLenScreen singleton,
 * handing any other type to the parent handler. register installs the shared instance as the
 * CorePacketHandler fallback, so this class receives the packets the core handler passes on to it.
 * Each case reads fields in exact wire order from packet.stream(), first discarding two leading
 * bytes. Any exception while reading or handling is printed and swallowed, so a malformed packet
 * is simply dropped at that point.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

public final class PacketHandler2 extends PacketHandler
{

    // Singleton instance
    private static PacketHandler2 instance = new PacketHandler2();

    /**
     * Recreates the instance if it is null, then replaces whatever fallback the core handler held
     * before.
     */
    public static void register()
    {
        final CorePacketHandler handler = CorePacketHandler.getInstance();

        if (PacketHandler2.instance == null) {
            PacketHandler2.instance = new PacketHandler2();
        }

        handler.fallbackHandler = PacketHandler2.instance;
    }

    public final void handlePacket(Packet packet) {
        // Shared by the two cases that read a card count; readByte is signed, so a count above 127
        // arrives negative and the array allocation throws into the catch below.
        byte count;
        try {
            switch (packet.type) {
                case 27: {
                    // The two leading bytes are read only to advance the stream; dropping either
                    // read would shift every later field.
                    packet.stream().readByte();
                    packet.stream().readByte();
                    final int playerId = packet.stream().readInt();
                    final byte mode = packet.stream().readByte();
                    final int value = packet.stream().readInt();
                    // A trailing int is consumed and ignored.
                    packet.stream().readInt();
                    TienLenScreen.getInstance().onAdvance(playerId, mode, value);
                    return;
                }
                case 25: {
                    packet.stream().readByte();
                    packet.stream().readByte();
                    final int playerId = packet.stream().readInt();
                    // Cards arrive as a count byte followed by one byte per card, then the next
                    // player's id and a flag byte.
                    final byte[] cards = new byte[count = packet.stream().readByte()];
                    for (int i = 0; i < count; ++i) {
                        cards[i] = packet.stream().readByte();
                    }
                    final int nextPlayerId = packet.stream().readInt();
                    final byte flag = packet.stream().readByte();
                    TienLenScreen.getInstance().dealCards(playerId, cards, nextPlayerId, flag);
                    return;
                }
                case 31: {
                    packet.stream().readByte();
                    packet.stream().readByte();
                    final int playerId = packet.stream().readInt();
                    // Any open dialog is closed before the screen handles the pass and relabels
                    // the player.
                    GameScreen.closeDialog();
                    TienLenScreen.getInstance().onPass();
                    TienLenScreen.getInstance().setPlayerName(playerId, "Tới trắng");
                    return;
                }
                case 7: {
                    packet.stream().readByte();
                    packet.stream().readByte();
                    final byte mode = packet.stream().readByte();
                    final Vector pawns = new Vector<Object>();
                    // A deal always carries exactly 13 card bytes; each Pawn starts at the screen
                    // centre before startRound receives the list.
                    for (int i = 0; i < 13; ++i) {
                        final Pawn pawn = new Pawn(packet.stream().readByte());
                        pawn.x = GameScreen.centerX;
                        pawn.y = GameScreen.centerY;
                        pawns.addElement(pawn);
                    }
                    final int firstPlayerId = packet.stream().readInt();
                    GameScreen.closeDialog();
                    TienLenScreen.getInstance().startRound(firstPlayerId, mode, pawns);
                    return;
                }
                case 12: {
                    packet.stream().readByte();
                    packet.stream().readByte();
                    final int playerId = packet.stream().readInt();
                    final int nextPlayerId = packet.stream().readInt();
                    final boolean flag = packet.stream().readBoolean();
                    TienLenScreen.getInstance().onPass(playerId, nextPlayerId, flag);
                    return;
                }
                case 26: {
                    packet.stream().readByte();
                    packet.stream().readByte();
                    TienLenScreen.getInstance().onPass();
                    // The finish data is optional: onPass runs for every type-26 packet, and only
                    // when bytes remain are the player, the cards and a UTF string read and passed
                    // to onFinish.
                    if (packet.stream().available() > 0) {
                        final int playerId = packet.stream().readInt();
                        final byte[] cards = new byte[count = packet.stream().readByte()];
                        for (int i = 0; i < count; ++i) {
                            cards[i] = packet.stream().readByte();
                        }
                        TienLenScreen.getInstance().onFinish(playerId, cards, packet.stream().readUTF());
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
