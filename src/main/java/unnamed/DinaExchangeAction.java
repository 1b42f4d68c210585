package unnamed;

import main.GameScreen;

final class DinaExchangeAction implements Action {
   public final void perform() {
      GameScreen.assetCache.show("Số dina muốn đổi", new DinaAmountAction(this), 1);
      GameScreen.assetCache.onShow();
   }
}
