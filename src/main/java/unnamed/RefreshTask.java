package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

    private GardenScreen owner;

    RefreshTask(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.plots != null) {
            for (int i = 0; i < this.owner.plots.length; ++i) {
                this.owner.plots[i].tickBody();
            }
        }
    }
}
