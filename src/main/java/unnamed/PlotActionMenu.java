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
        Creature plot = this.owner.plots[this.owner.selectedIndex2[0]];
        Vector vector = new Vector<Button>();
        if (plot.id == -1 && this.owner.sourceMode == SkyGardenMidlet.session.id) {
            if (GardenScreen.getPressY(this.owner) != -1) {
                int count;
                if ((count = GameDataCache.getInstance().getFoodCount(GardenScreen.getPressY(this.owner))) > 0) {
                    GameController.getInstance().sendPlace(this.owner.selectedIndex2[0], GardenScreen.getPressY(this.owner));
                    return;
                }
                GardenScreen.setPressY(this.owner, -1);
            }
            if (GameDataCache.getInstance().foodEntries != null) {
                int size = GameDataCache.getInstance().foodEntries.size();
                for (int i = 0; i < size; ++i) {
                    Creature entry = (Creature) GameDataCache.getInstance().foodEntries.elementAt(i);
                    vector.addElement(new SeedMenuItem(this, (new StringBuffer(String.valueOf(entry.name))).append("(").append(entry.quantity).append(")").toString(), new PlantSeedAction(this, entry), entry));
                }
            }
            if (vector.size() == 0) {
                GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new StoreRedirectAction(this));
                return;
            }
        } else if (plot.body.id == -1 && this.owner.sourceMode == SkyGardenMidlet.session.id) {
            if (GardenScreen.getPressX(this.owner) != -1) {
                int seedCount;
                if ((seedCount = GameDataCache.getInstance().getSeedCount(GardenScreen.getPressX(this.owner))) > 0) {
                    GameController.getInstance().sendPlant(this.owner.selectedIndex2[0], GardenScreen.getPressX(this.owner));
                    return;
                }
                GardenScreen.setPressX(this.owner, -1);
                GardenScreen.getDecorateMenu(this.owner).action.perform();
                return;
            }
            vector.addElement(GardenScreen.getDecorateMenu(this.owner));
            vector.addElement(GardenScreen.getMoveAnimalMenu(this.owner));
            vector.addElement(GardenScreen.getUpgradeMenu(this.owner));
            vector.addElement(GardenScreen.getSellAnimalMenu(this.owner));
        } else if (plot.body.id >= 0) {
            if (this.owner.sourceMode == SkyGardenMidlet.session.id) {
                switch (plot.body.actionCode) {
                    case -52:
                        if (plot.body.ready) {
                            if (GardenScreen.isDragging(this.owner)) {
                                GardenScreen.getWaterMenu(this.owner).action.perform();
                                return;
                            }
                            if (plot.body.health <= (plot.body.maxHealth << 1) / 3) {
                                vector.addElement(GardenScreen.getWaterMenu(this.owner));
                                vector.addElement(GardenScreen.getTillMenu(this.owner));
                            } else {
                                vector.addElement(GardenScreen.getWaterMenu(this.owner));
                                vector.addElement(GardenScreen.getFertilizeMenu(this.owner));
                                vector.addElement(GardenScreen.getTillMenu(this.owner));
                            }
                        } else if (plot.body.health <= (plot.body.maxHealth << 1) / 3) {
                            vector.addElement(GardenScreen.getTillMenu(this.owner));
                        } else {
                            vector.addElement(GardenScreen.getFertilizeMenu(this.owner));
                            vector.addElement(GardenScreen.getTillMenu(this.owner));
                        }
                        break;
                    case -51:
                        if (plot.body.ready) {
                            if (GardenScreen.isDragging(this.owner)) {
                                GardenScreen.getWaterMenu(this.owner).action.perform();
                                return;
                            }
                            vector.addElement(GardenScreen.getWaterMenu(this.owner));
                        }
                        vector.addElement(GardenScreen.getLoanMenu(this.owner));
                        vector.addElement(GardenScreen.getDigMenu(this.owner));
                        vector.addElement(GardenScreen.getTillMenu(this.owner));
                        break;
                    case -50:
                        GameController.getInstance().sendCollect(this.owner.selectedIndex2[0]);
                        break;
                    case -49:
                        GardenScreen.getTillMenu(this.owner).action.perform();
                }
            } else {
                if (plot.body.actionCode != -52) {
                    if (plot.isMoving()) {
                        vector.addElement(GardenScreen.getLoanMenu(this.owner));
                    }
                    if (plot.body.canSell && plot.body.actionCode != -50) {
                        vector.addElement(GardenScreen.getDigMenu(this.owner));
                    }
                }
                vector.addElement(GardenScreen.getFriendsMenu(this.owner));
            }
        } else {
            vector.addElement(GardenScreen.getFriendsMenu(this.owner));
        }
        if (vector.size() > 0) {
            GameScreen.hud.showMenu(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
        }
    }
}
