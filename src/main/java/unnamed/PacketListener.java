/*
 * Called with each received packet, and when receiving starts and stops.
 */
package unnamed;

public interface PacketListener {
	void handlePacket(Packet packet);

	void onStart();

	void onStop();
}
