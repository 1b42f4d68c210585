/*
 * Timer job that advances each plant on the garden screen by calling tickBody, and skips the whole
 * pass while the plant array is still null.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

    private GardenScreen owner;

    RefreshTask(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.plants != null) {
            for (int i = 0; i < this.owner.plants.length; ++i) {
                this.owner.plants[i].tickBody();
            }
        }
    }
}
