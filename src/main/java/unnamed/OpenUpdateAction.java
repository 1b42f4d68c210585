/*
 * Closes the update dialog, asks the platform to open the update link, then exits the app and
 * tells the MIDP runtime that the MIDlet is destroyed.
 */
package unnamed;

import main.GameScreen;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import main.SkyGardenMidlet;

final class OpenUpdateAction implements Action {
   private UpdatePromptAction prompt;

   OpenUpdateAction(UpdatePromptAction prompt) {
      this.prompt = prompt;
   }

   public final void perform() {
      try {
         GameScreen.closeDialog();
         ((MIDlet) SkyGardenMidlet.instance).platformRequest(SkyGardenMidlet.updateLink);
         // If platformRequest throws ConnectionNotFoundException, these exit steps are skipped and
         // only the stack trace is printed.
         LoginScreen.exitApp();
         ((MIDlet) SkyGardenMidlet.instance).notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }

   }
}
