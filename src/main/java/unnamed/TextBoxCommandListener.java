/*
 * Handles the commands of a TextBox editor. OK copies the typed string into the owning TextField,
 * and any other command drops the edit. Either way it switches the display back to TextField's
 * shared screen in full-screen mode, so TextField.midlet and TextField.screen must be set first.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxCommandListener implements CommandListener {

    public final void commandAction(Command command, Displayable displayable) {
        String label;
        if ((label = command.getLabel()).equals("OK")) {
            this.textField.setText(this.textBox.getString());
        }
        Display.getDisplay(TextField.midlet).setCurrent(TextField.screen);
        TextField.screen.setFullScreenMode(true);
    }
    private final TextBox textBox;
    private TextField textField;

    TextBoxCommandListener(TextField aTextField, TextBox aTextBox) {
        this.textField = aTextField;
        this.textBox = aTextBox;
    }
}
