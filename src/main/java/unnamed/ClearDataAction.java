/*
 * Deletes the cached game records, fetching the cache singleton before calling the static delete.
 */
package unnamed;

final class ClearDataAction implements Action {
   ClearDataAction(LoginScreen screen) {
   }

   public final void perform() {
      GameDataCache.getInstance();
      GameDataCache.deleteCachedRecords();
   }
}
