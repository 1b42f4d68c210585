/*
 * Endless loop that requests garbage collection after every eleven sleeps of 1600 ms.
 */
package main;

final class GcTimer implements Runnable {
	GcTimer(SkyGardenMidlet midlet) {
	}

	public final void run() {
		int frameCount = 0;
		while (true) {
			try {
				Thread.sleep(1600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			frameCount++;
			// Passes on the eleventh tick, so collections come about 11 × 1.6 s = 17.6 s apart.
			if (frameCount > 10) {
				System.gc();
				frameCount = 0;
			}
		}
	}
}
