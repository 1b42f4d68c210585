package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

// the game's own drawn text box: keypad multi-tap entry, or the phone's editor through its command
public final class TextField {
    /**
     * Each string lists what one digit key cycles through, indexed by the digit, and ends with the
     * digit itself. Pressing 2 gives a, b, c, then 2, then a again.
     */
    private static final String[] KEY_CHARS = {" 0", ".,?!@_-1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
    public static MIDlet midlet;
    public static Canvas screen;
    public int x;
    public int y;
    public int width;
    public int height;
    // 0 text, 1 numeric, 2 password, 3 account name
    public int inputType;
    public boolean focused;
    public boolean editable;
    public Button command = new Button("Nhập", new ScreenCallback(this));
    private StringBuffer text = new StringBuffer();
    private int maxSize = 30;
    /**
     * A value of -1 means the next press always starts a new character. setText and deleteLastChar
     * reset it so that a repeated key cannot overwrite a character it did not type.
     */
    private int lastKey = -1;
    /**
     * Counts update() calls since the last accepted digit. The same key pressed again within 20
     * ticks cycles the last character instead of appending.
     */
    private int keyTicks;
    private int charIndex;
    private int blink;

    public String getText() {
        return text.toString();
    }

    public void setText(String s) {
        text.setLength(0);
        if (s != null) {
            text.append(s);
        }
        lastKey = -1;
    }

    public void setInputMode(int mode) {
        inputType = mode;
    }

    public void setMaxSize(int size) {
        maxSize = size;
    }

    // deletes the last character
    public void deleteLastChar() {
        if (text.length() > 0) {
            text.setLength(text.length() - 1);
        }
        lastKey = -1;
    }

    // opens the phone's own editor; its listener puts the text back and returns to the game
    public void openEditor() {
        int constraints = inputType == 1 ? javax.microedition.lcdui.TextField.NUMERIC
                : inputType == 2 ? javax.microedition.lcdui.TextField.PASSWORD : javax.microedition.lcdui.TextField.ANY;
        // The capacity is never below the current length, so setString below always fits even when
        // the text already exceeds maxSize.
        TextBox box = new TextBox("", "", Math.max(maxSize, text.length()), constraints);
        box.setString(getText());
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Hủy", Command.BACK, 2));
        box.setCommandListener(new TextBoxCommandListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    public void handleKey(int keyCode) {
        // A key is handled if the field is either focused or editable.
        if (!focused && !editable) {
            return;
        }
        if (keyCode == -8) {
            deleteLastChar();
            return;
        }
        if (keyCode < '0' || keyCode > '9') {
            return;
        }
        int digit = keyCode - '0';
        // Numeric mode appends the digit itself, with no multi-tap, and stops at maxSize.
        if (inputType == 1) {
            if (text.length() < maxSize) {
                text.append((char) keyCode);
            }
            return;
        }
        String chars = KEY_CHARS[digit];
        // Example: pressing 2 twice quickly first appends 'a', then replaces it with 'b'. The
        // length check keeps setCharAt off an empty buffer.
        if (digit == lastKey && keyTicks < 20 && text.length() > 0) {
            charIndex = (charIndex + 1) % chars.length();
            text.setCharAt(text.length() - 1, chars.charAt(charIndex));
        } else if (text.length() < maxSize) {
            charIndex = 0;
            text.append(chars.charAt(0));
        }
        // These are updated even for an ignored press, so a quick repeat of that key then cycles
        // the last character.
        lastKey = digit;
        keyTicks = 0;
    }

    public void update() {
        keyTicks++;
        blink++;
    }

    public void paint(Graphics g) {
        g.setColor(focused ? 16777215 : 16640197);
        g.fillRect(x, y, width, height);
        g.setColor(10241037);
        g.drawRect(x, y, width - 1, height - 1);
        String shown = getText();
        if (inputType == 2) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < shown.length(); i++) {
                stars.append('*');
            }
            shown = stars.toString();
        }
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        g.clipRect(x + 2, y, width - 4, height);
        // Text wider than the box is shifted left so its end and the caret stay visible. Example:
        // width 100 and text 120 wide gives an offset of min(0, 92 - 120) = -28.
        int textX = x + 3 + Math.min(0, width - 8 - TextRenderer.font.stringWidth(shown));
        TextRenderer.drawText(g, shown, textX, y + height / 2, 0, 2);
        // The caret is shown for 8 update ticks, then hidden for 8.
        if (focused && blink / 8 % 2 == 0) {
            int caretX = textX + TextRenderer.font.stringWidth(shown);
            g.drawLine(caretX, y + 3, caretX, y + height - 4);
        }
        // clipRect only narrows the clip, so the caller's clip is put back here.
        g.setClip(clipX, clipY, clipW, clipH);
    }

    // letters, digits and the underscore are allowed in account names
    public static boolean isValidChar(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_';
    }
}
