/*
 * Decides what happens when a garden plot is chosen, based on the plot at owner.selection[0] and
 * on whether the session user owns the farm. Depending on the case, it sends a command directly,
 * runs one button's action at once, or collects buttons into a popup. For the owner, a plot with
 * id -1 places the pending item or lists cached food entries. A plot whose body id is -1 plants
 * the pending slot or offers four tools. An occupied plot is handled by its growth stage. Visitors
 * get pick-money, catch-worms and friends options.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

final class PlotActionMenu implements Action {

    final GardenScreen owner;

    PlotActionMenu(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        // Only selection[0] is used. The plot there must be non-null, and plot.body is
        // dereferenced whenever the first condition fails.
        Creature plot = this.owner.plants[this.owner.selection[0]];
        Vector vector = new Vector<Button>();
        // Ownership means the farm owner id equals the session id; a visitor skips this branch and
        // falls through to the body checks.
        if (plot.id == -1 && this.owner.farmOwnerId == SkyGardenMidlet.session.id) {
            // A pending item other than -1 is placed directly while stock remains, and no menu is
            // shown.
            if (GardenScreen.getPendingItem(this.owner) != -1) {
                int count;
                // Stock of zero or less falls through to clearing the pending item.
                if ((count = GameDataCache.getInstance().getPotCount(GardenScreen.getPendingItem(this.owner))) > 0) {
                    GameController.getInstance().sendPlace(this.owner.selection[0], GardenScreen.getPendingItem(this.owner));
                    return;
                }
                // Resetting to -1 makes the next tap show the full list instead of retrying the
                // placement.
                GardenScreen.setPendingItem(this.owner, -1);
            }
            if (GameDataCache.getInstance().foodEntries != null) {
                int size = GameDataCache.getInstance().foodEntries.size();
                // Each cached entry becomes a SeedMenuItem labelled name(quantity); for example,
                // an entry named A with quantity 3 gives "A(3)".
                for (int i = 0; i < size; ++i) {
                    Creature entry = (Creature) GameDataCache.getInstance().foodEntries.elementAt(i);
                    vector.addElement(new SeedMenuItem(this, (new StringBuffer(String.valueOf(entry.name))).append("(").append(entry.quantity).append(")").toString(), new PlantSeedAction(this, entry), entry));
                }
            }
            // A null or empty entry list shows a store-redirect confirm instead of an empty popup
            // and returns early.
            if (vector.size() == 0) {
                GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new StoreRedirectAction(this));
                return;
            }
        } else if (plot.body.id == -1 && this.owner.farmOwnerId == SkyGardenMidlet.session.id) {
            // This mirrors the pending-item shortcut: it plants the pending slot directly while
            // its seed count is positive.
            if (GardenScreen.getPendingSlot(this.owner) != -1) {
                int seedCount;
                if ((seedCount = GameDataCache.getInstance().getSeedCount(GardenScreen.getPendingSlot(this.owner))) > 0) {
                    GameController.getInstance().sendPlant(this.owner.selection[0], GardenScreen.getPendingSlot(this.owner));
                    return;
                }
                // With no seeds left, the pending slot is cleared and the flower button's action
                // runs immediately instead of this menu.
                GardenScreen.setPendingSlot(this.owner, -1);
                GardenScreen.getFlowerButton(this.owner).action.perform();
                return;
            }
            vector.addElement(GardenScreen.getFlowerButton(this.owner));
            vector.addElement(GardenScreen.getMovePlantButton(this.owner));
            vector.addElement(GardenScreen.getUpgradeButton(this.owner));
            vector.addElement(GardenScreen.getStorePlantButton(this.owner));
        } else if (plot.body.id >= 0) {
            if (this.owner.farmOwnerId == SkyGardenMidlet.session.id) {
                // Only stages -52 to -49 are handled. Any other stage adds nothing, so the vector
                // stays empty and no popup opens.
                switch (plot.body.stage) {
                    // At stage -52, water is offered when the plant is thirsty, fertilize only
                    // while timeLeft exceeds two thirds of growTime, and till always.
                    case -52:
                        if (plot.body.thirsty) {
                            // With the pending flag set, watering runs immediately and no menu is
                            // shown.
                            if (GardenScreen.isPendingFlag(this.owner)) {
                                GardenScreen.getWaterButton(this.owner).action.perform();
                                return;
                            }
                            // The threshold is 2*growTime/3 in integer arithmetic. For example,
                            // growTime 90 gives 60, so timeLeft 60 hides fertilize and 61 shows
                            // it.
                            if (plot.body.timeLeft <= (plot.body.growTime << 1) / 3) {
                                vector.addElement(GardenScreen.getWaterButton(this.owner));
                                vector.addElement(GardenScreen.getTillButton(this.owner));
                            } else {
                                vector.addElement(GardenScreen.getWaterButton(this.owner));
                                vector.addElement(GardenScreen.getFertilizeButton(this.owner));
                                vector.addElement(GardenScreen.getTillButton(this.owner));
                            }
                        } else if (plot.body.timeLeft <= (plot.body.growTime << 1) / 3) {
                            vector.addElement(GardenScreen.getTillButton(this.owner));
                        } else {
                            vector.addElement(GardenScreen.getFertilizeButton(this.owner));
                            vector.addElement(GardenScreen.getTillButton(this.owner));
                        }
                        break;
                    // At stage -51, optional water is followed by pick-money, catch-worms and
                    // till.
                    case -51:
                        if (plot.body.thirsty) {
                            if (GardenScreen.isPendingFlag(this.owner)) {
                                GardenScreen.getWaterButton(this.owner).action.perform();
                                return;
                            }
                            vector.addElement(GardenScreen.getWaterButton(this.owner));
                        }
                        vector.addElement(GardenScreen.getPickMoneyButton(this.owner));
                        vector.addElement(GardenScreen.getCatchWormsButton(this.owner));
                        vector.addElement(GardenScreen.getTillButton(this.owner));
                        break;
                    // At stage -50, a collect request is sent for the plot and the vector stays
                    // empty.
                    case -50:
                        GameController.getInstance().sendCollect(this.owner.selection[0]);
                        break;
                    // At stage -49, the till action runs directly; as the last case it needs no
                    // break.
                    case -49:
                        GardenScreen.getTillButton(this.owner).action.perform();
                }
            } else {
                // On the visitor path, a stage -52 plot offers only the friends button.
                if (plot.body.stage != -52) {
                    if (plot.hasCoins()) {
                        vector.addElement(GardenScreen.getPickMoneyButton(this.owner));
                    }
                    // Catch-worms requires body.selected and any stage other than -50.
                    if (plot.body.selected && plot.body.stage != -50) {
                        vector.addElement(GardenScreen.getCatchWormsButton(this.owner));
                    }
                }
                vector.addElement(GardenScreen.getFriendsButton(this.owner));
            }
        } else {
            // This branch covers a body id below -1, or -1 for a visitor; only the friends button
            // is offered.
            vector.addElement(GardenScreen.getFriendsButton(this.owner));
        }
        // The popup opens only if some branch added buttons; the direct-command cases leave the
        // vector empty or have already returned.
        if (vector.size() > 0) {
            GameScreen.optionPicker.open(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
        }
    }
}
