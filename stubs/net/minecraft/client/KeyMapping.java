// Stand-in for Minecraft: a key binding with its queued clicks.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;
    private int clickCount;

    public boolean m_90857_() {
        return down;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** A press: the key is down and one click is queued. */
    public void click() {
        down = true;
        clickCount++;
    }
}
