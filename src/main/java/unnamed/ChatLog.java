/*
 * Keeps the wrapped lines of one chat conversation and paints them with sender prefixes and inline
 * emoticon icons. addMessage encodes each wrapped line as a leading char of value 3100 plus the
 * sender's level, then the sender, then the char 3200 as a separator, then the text with emoticon
 * codes replaced by chars of value 30000 plus their index; paintLog reads the same markers back.
 * The scroll position is held in static fields, so every ChatLog shares one position. reset and
 * updateScroll snap it to the newest lines, and scroll eases it toward a target one call at a
 * time.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class ChatLog {
    public boolean active;
    public String title;
    public String subtitle;
    public Button leftCommand;
    public Button rightCommand;
    private Vector lines;
    public String inputText;
    public int ownerId;
    public boolean sendable;
    private int viewHeight;
    private int lineHeight;
    /**
     * Pixels by which all lines exceed viewHeight; zero or less means everything fits, and
     * paintLog then hides the scroll bar.
     */
    private int contentHeight;
    /**
     * scrollOffset is the target offset and scrollY the drawn offset; both are static, so they are
     * shared by every ChatLog.
     */
    private static int scrollOffset;
    private static int scrollY;
    /**
     * Holds the remainder carried between scroll calls, in sixteenths of a pixel.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    public static String[] emoticonCodes;
    public static int pendingCount;

    public ChatLog(String title, String subtitle, int ownerId, Button leftCommand, Button rightCommand, boolean sendable) {
        this.lines = new Vector();
        this.lineHeight = 20;
        this.contentHeight = 0;
        this.inputText = "";
        this.title = title;
        this.subtitle = subtitle;
        this.ownerId = ownerId;
        this.leftCommand = leftCommand;
        this.rightCommand = rightCommand;
        this.sendable = sendable;
        this.viewHeight = (GameScreen.screenHeight - (ChatScreen.paddingY << 1)) - 80;

        // reset runs last because updateScroll reads the lineHeight and viewHeight assigned above.
        this.reset();
    }

    public final void addMessage(String message, String sender, int level) {
        int code = 0;
        String text = message;
        // emoticon codes are replaced by single marker chars (30000 + index)
        while (code < ChatLog.emoticonCodes.length) {
            int found;
            // The search runs on an upper-cased copy, so lower-case forms such as ':p' also match;
            // the inner loop repeats until no occurrence of the code is left.
            while ((found = text.toUpperCase().indexOf(ChatLog.emoticonCodes[code])) != -1) {
                text = new StringBuffer(String.valueOf(text.substring(0, found))).append((char) (code + 30000)).append(text.substring(found + ChatLog.emoticonCodes[code].length())).toString();
            }

            ++code;
        }

        String line = new StringBuffer("").append(String.valueOf((char) (level + 3100))).append(sender).append(" : \u0c80").append(text).toString();
        // Wraps to the chat width minus both side paddings and a further 30 pixels; each piece
        // becomes its own entry in lines.
        String[] wrapped = TextRenderer.wrapText(line, GameScreen.screenWidth - ((ChatScreen.paddingX << 1) + 30));
        int i = 0;
        while (i < wrapped.length) {
            this.lines.addElement(wrapped[i]);
            ++i;
        }

        // Only the log shown in the selected tab re-snaps the scroll, since the scroll position is
        // shared by all logs.
        if (ChatScreen.getInstance().getChat(ChatScreen.getInstance().selectedTab) == this) {
            this.updateScroll();
        }
    }

    /**
     * Snaps to the newest lines when the content is taller than the view. With viewHeight 200 and
     * 15 lines, the total is 300, so scrollY becomes 300 - 10*20 = 100 and contentHeight is 100.
     * The view height is rounded down to whole lines so the last line sits fully in view. When all
     * lines fit, scrollY and scrollOffset keep their old values.
     */
    public final void updateScroll() {
        int count = this.lines.size();
        ScrollBar.getInstance().setup(this.viewHeight, count * 13, scrollY);
        this.contentHeight = (count * this.lineHeight) - this.viewHeight;
        if ((count * this.lineHeight) > this.viewHeight) {
            scrollY = ((count * this.lineHeight) - ((this.viewHeight / this.lineHeight) * this.lineHeight));
            scrollOffset = scrollY;
        }
    }

    /**
     * Draws each line at y = 15 + index * 20 under a clip and a -scrollY translation, so only the
     * scrolled-in part shows.
     */
    public final void paintLog(Graphics graphics) {
        if (this.contentHeight > 0) {
            ScrollBar.getInstance().paint(graphics, GameScreen.screenWidth - 48, 0);
        }

        graphics.setClip(14, 15, GameScreen.screenWidth - (ChatScreen.paddingX << 1), (GameScreen.screenHeight - (ChatScreen.paddingY << 1)) - 83);
        graphics.translate(0, -scrollY);
        int firstLine = scrollY / this.lineHeight;
        if (firstLine < 0) {
            firstLine = 0;
        }

        int lastLine = firstLine + ((this.viewHeight / this.lineHeight) + 1);
        if (lastLine > this.lines.size()) {
            lastLine = this.lines.size();
        }

        int lineIndex = 0;
        while (lineIndex < this.lines.size()) {
            String segment = "";
            String raw = ((String) this.lines.elementAt(lineIndex));
            int type = 0;
            // the first char (3100 + level) marks the sender's level
            if (raw.charAt(0) >= 3100) {
                // Level 0 and level 1 pick different colours; other levels keep the current
                // colour.
                type = raw.charAt(0) - 3100;
                if (type == 0) {
                    graphics.setColor(15783493);
                } else if (type == 1) {
                    graphics.setColor(0xFFFFFF);
                }
            }

            String text = raw.charAt(0) >= 3100 ? raw.substring(1, raw.length()) : raw.substring(0, raw.length());
            int offsetX = 0;
            if (text != null) {
                int pos = 0;
                while (pos < text.length()) {
                    char ch = text.charAt(pos);
                    // The char 3200 ends the sender segment, which is drawn at x 15; later text
                    // then starts at offsetX.
                    if (ch == 3200) {
                        if (type == 1) {
                            TextRenderer.drawText(graphics, segment, 15, (lineIndex * this.lineHeight) + 15, 16382971, 10241037, 0);
                        } else {
                            TextRenderer.drawText(graphics, segment, 15, (lineIndex * this.lineHeight) + 15, 10241037, 0);
                        }

                        offsetX += TextRenderer.font.stringWidth(segment);
                        segment = "";
                        graphics.setColor(0xFFFFFF);
                    } else if (ch >= 30000) {
                        TextRenderer.drawText(graphics, segment, offsetX + 15, (lineIndex * this.lineHeight) + 15, 0, 0);
                        offsetX += TextRenderer.font.stringWidth(segment);
                        segment = "";
                        graphics.drawRegion(OptionPicker.sheet, 0, (ch - 30000) * 18, 18, 18, 0, offsetX + 10, (lineIndex * this.lineHeight) + 15, 20);
                        offsetX += 20;
                    } else {
                        segment = new StringBuffer("").append(segment).append(ch).toString();
                    }

                    ++pos;
                }

                // Whatever text follows the last marker is drawn here.
                TextRenderer.drawText(graphics, segment, offsetX + 15, (lineIndex * this.lineHeight) + 15, 13135156, 0);
            }

            ++lineIndex;
        }
    }

    /**
     * direction -1 or 1 moves the target by one line within 0..contentHeight; any other value only
     * advances the animation. Each call moves scrollY a quarter of the remaining gap. Going from 0
     * toward 100, delta is 400, so scrollY gains 400>>4 = 25 and 400&15 = 0 carries over. The next
     * call adds 300>>4 = 18 and carries 12.
     */
    public final void scroll(int direction) {
        if ((direction == -1) && (scrollOffset >= this.lineHeight)) {
            scrollOffset -= this.lineHeight;
        }

        if ((direction == 1) && (this.contentHeight > 0) && (scrollOffset < this.contentHeight)) {
            scrollOffset += this.lineHeight;
        }

        if (scrollY != scrollOffset) {
            ChatLog.scrollDelta = (ChatLog.scrollOffset - ChatLog.scrollY) << 2;
            ChatLog.scrollVelocity = ChatLog.scrollVelocity + ChatLog.scrollDelta;
            ChatLog.scrollY = ChatLog.scrollY + (ChatLog.scrollVelocity >> 4);
            ChatLog.scrollVelocity = ChatLog.scrollVelocity & 15;
            ScrollBar.getInstance().update(ChatLog.scrollY, ChatLog.scrollY + 1);
        }
    }

    /**
     * Zeroes the shared scroll and lets updateScroll jump to the newest lines. It then aligns the
     * target with that position, so no easing is left pending.
     */
    public final void reset() {
        ChatLog.scrollOffset = 0;
        ChatLog.scrollY = 0;
        this.updateScroll();
        ChatLog.scrollOffset = scrollY;
    }

    static {
        ChatLog.emoticonCodes = new String[]{":-SS", ">:)", ":*)", ":-&", "(:|", ":*", ":X", ":((", ";)", ":-/", ":))", ";*)", "|-)", "<:-P", ":P", "=((", ":->", ":=P~", ":-S", ":D", ">PP", "$-)", ":O", ":|", "*))", "8-|", ":-T", "~X(", "=P~", ":-B"};
        ChatLog.pendingCount = 0;
    }
}
