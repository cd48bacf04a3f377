/*
 * Client-side panel for setting a tunnel's start and end points, width, height and wall block, and
 * for requesting a dig or a clear. Each control sends a packet through TunnelNetwork that carries
 * the source position read from m_6262_(), and the screen reads values back only in
 * refreshFromMenu and while drawing. Width, height and wall edits all go through sendParams, which
 * always sends the three values together. The initializing flag is shared between setup,
 * refreshFromMenu and the edit box callbacks, so text the code writes itself sends nothing. All
 * painting happens in m_88315_, and the wall list is drawn last, over the widgets.
 */
package com.example.tunnelmod.client;

import com.example.tunnelmod.menu.TunnelMenu;
import com.example.tunnelmod.network.PacketClearTunnel;
import com.example.tunnelmod.network.PacketExecuteDig;
import com.example.tunnelmod.network.PacketSetTunnelPoint;
import com.example.tunnelmod.network.PacketUpdateTunnelParams;
import com.example.tunnelmod.network.TunnelNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TunnelScreen extends AbstractContainerScreen<TunnelMenu> {

    /**
     * Panel size in GUI pixels; every X and Y constant below is an offset from the panel's
     * top-left corner.
     */
    private static final int PANEL_WIDTH = 190;
    private static final int PANEL_HEIGHT = 192;

    // Start/end point rows
    private static final int ROW1_Y = 14;
    private static final int ROW2_Y = 31;
    private static final int BTN_X = 110;
    private static final int BTN_W = 68;
    private static final int BTN_H = 15;

    // Width / Height row
    private static final int PARAM_Y = 50;
    private static final int BOX_X1 = 40;
    private static final int BOX_X2 = 128;
    private static final int BOX_W = 48;
    private static final int BOX_H = 15;

    // Wall block dropdown
    private static final int WALL_Y = 67;
    private static final int DROPDOWN_X = 110;
    /**
     * The list begins 4 pixels under the wall button (67 + 15 = 82), and each option takes one
     * 10-pixel row.
     */
    private static final int DROPDOWN_TOP = 86;
    private static final int DROPDOWN_W = 70;
    private static final int DROPDOWN_ROW_H = 10;

    // Action buttons
    private static final int ACTION_Y = 161;
    private static final int DIG_X = 12;
    private static final int DIG_W = 82;
    private static final int CLEAR_X = 98;
    private static final int CLEAR_W = 80;
    private static final int ACTION_H = 16;

    /**
     * Fixed wall choices in list order; effectiveWallOptions may append one more.
     */
    private static final List<String> WALL_OPTIONS = List.of(
            "minecraft:stone",
            "minecraft:andesite",
            "minecraft:polished_andesite",
            "minecraft:stone_bricks",
            "minecraft:deepslate",
            "minecraft:white_concrete"
    );

    private DarkButton startButton;
    private DarkButton endButton;
    private DarkButton wallButton;
    private DarkButton digButton;
    private DarkButton clearButton;
    private EditBox widthBox;
    private EditBox heightBox;
    /**
     * True while the wall list is shown; the click and key overrides close it and m_88315_ paints
     * it.
     */
    private boolean dropdownOpen;

    /**
     * While true, the width and height box callbacks do not call sendParams.
     */
    private boolean initializing;

    private String feedbackText = "";
    /**
     * Counts down once per m_88315_ call, so a message lasts 120 drawn frames rather than a fixed
     * time.
     */
    private int feedbackTimer;

    public TunnelScreen(TunnelMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = PANEL_WIDTH;
        this.f_97727_ = PANEL_HEIGHT;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel but keeps at least 4 pixels of margin: a 320-wide screen gives (320 -
        // 190) / 2 = 65, and a 190-wide screen gives 0, which is raised to 4.
        this.f_97735_ = Math.max(4, (this.f_96543_ - this.f_97726_) / 2);
        this.f_97736_ = Math.max(4, (this.f_96544_ - this.f_97727_) / 2);

        int left = this.f_97735_;
        int top = this.f_97736_;

        // Held true while the widgets are built, so no box callback can send a packet during
        // setup.
        initializing = true;

        startButton = new DarkButton(left + BTN_X, top + ROW1_Y, BTN_W, BTN_H,
                Component.m_237115_("tunnelmod.gui.set_start"), b -> onSetPoint(true));
        endButton = new DarkButton(left + BTN_X, top + ROW2_Y, BTN_W, BTN_H,
                Component.m_237115_("tunnelmod.gui.set_end"), b -> onSetPoint(false));

        widthBox = new EditBox(this.f_96547_, left + BOX_X1, top + PARAM_Y, BOX_W, BOX_H,
                Component.m_130674_(""));
        widthBox.m_94199_(2);
        // The filter accepts only digits, but an empty string also passes, so sendParams has to
        // cope with an empty box.
        widthBox.m_94153_(s -> s.chars().allMatch(Character::isDigit));
        widthBox.m_94151_(s -> { if (!initializing) sendParams(); });

        heightBox = new EditBox(this.f_96547_, left + BOX_X2, top + PARAM_Y, BOX_W, BOX_H,
                Component.m_130674_(""));
        heightBox.m_94199_(2);
        heightBox.m_94153_(s -> s.chars().allMatch(Character::isDigit));
        heightBox.m_94151_(s -> { if (!initializing) sendParams(); });

        wallButton = new DarkButton(left + DROPDOWN_X, top + WALL_Y, BTN_W, BTN_H,
                Component.m_237113_(""), b -> dropdownOpen = !dropdownOpen);

        digButton = new DarkButton(left + DIG_X, top + ACTION_Y, DIG_W, ACTION_H,
                Component.m_237115_("tunnelmod.gui.dig"), b -> onDig());
        clearButton = new DarkButton(left + CLEAR_X, top + ACTION_Y, CLEAR_W, ACTION_H,
                Component.m_237115_("tunnelmod.gui.clear"),
                b -> TunnelNetwork.sendToServer(new PacketClearTunnel(m_6262_().getSourcePos())));

        this.m_142416_(startButton);
        this.m_142416_(endButton);
        this.m_142416_(widthBox);
        this.m_142416_(heightBox);
        this.m_142416_(wallButton);
        this.m_142416_(digButton);
        this.m_142416_(clearButton);

        initializing = false;
        // Runs after the flag is lowered, because refreshFromMenu raises and lowers it around its
        // own writes.
        refreshFromMenu();
    }

    /**
     * A box is only overwritten while it is not focused. The flag is raised around the
     * writes so the box callbacks stay silent.
     */
    public void refreshFromMenu() {
        initializing = true;
        if (!widthBox.m_93696_()) {
            widthBox.m_94144_(String.valueOf(m_6262_().getWidth()));
        }
        if (!heightBox.m_93696_()) {
            heightBox.m_94144_(String.valueOf(m_6262_().getHeight()));
        }
        initializing = false;
        wallButton.m_93666_(Component.m_237113_(wallDisplayName(m_6262_().getWallBlockId())));
    }

    private void onSetPoint(boolean isStart) {
        LocalPlayer player = this.f_96541_.f_91074_;
        if (player == null) return;
        // Only a block hit sends a point. A miss, though still a BlockHitResult, shows the
        // no-target feedback and sends nothing.
        HitResult hit = player.m_19907_(128.0D, 1.0F, false);
        if (hit.m_6662_() == HitResult.Type.BLOCK && hit instanceof BlockHitResult blockHit) {
            TunnelNetwork.sendToServer(new PacketSetTunnelPoint(m_6262_().getSourcePos(),
                    blockHit.m_82425_(), isStart));
        } else {
            showFeedback(Component.m_237115_("tunnelmod.gui.no_target").getString());
        }
    }

    private void applyWallBlock(String blockId) {
        // The menu copy is updated first because sendParams reads the wall id from m_6262_(), not
        // from the button.
        m_6262_().setWallBlockId(blockId);
        wallButton.m_93666_(Component.m_237113_(wallDisplayName(blockId)));
        sendParams();
    }

    /**
     * Builds a new list on each call; if the current wall id is not a fixed choice, it becomes a
     * seventh row so it still shows and can be picked again.
     */
    private List<String> effectiveWallOptions() {
        List<String> list = new ArrayList<>(WALL_OPTIONS);
        if (!list.contains(m_6262_().getWallBlockId())) {
            list.add(m_6262_().getWallBlockId());
        }
        return list;
    }

    private void onDig() {
        // The parameters are sent ahead of the dig request so that it follows the values currently
        // in the boxes.
        sendParams();
        TunnelNetwork.sendToServer(new PacketExecuteDig(m_6262_().getSourcePos()));
    }

    private void sendParams() {
        // Text that cannot be parsed, such as an empty box, falls back to the value from m_6262_()
        // instead of sending a bad number.
        int width = parseIntClamped(widthBox.m_94155_(), m_6262_().getWidth());
        int height = parseIntClamped(heightBox.m_94155_(), m_6262_().getHeight());
        TunnelNetwork.sendToServer(new PacketUpdateTunnelParams(m_6262_().getSourcePos(), width, height,
                m_6262_().getWallBlockId()));
    }

    /**
     * Parses the trimmed text and clamps it to 1..32: " 7 " gives 7, "40" gives 32 and "0" gives
     * 1, while "" returns the fallback unclamped.
     */
    private static int parseIntClamped(String text, int fallback) {
        try {
            int value = Integer.parseInt(text.trim());
            return Math.max(1, Math.min(32, value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String wallDisplayName(String blockId) {
        try {
            // Unknown ids resolve to air in the block registry
            Block block = BuiltInRegistries.f_256975_
                    .m_7745_(new ResourceLocation(blockId));
            // Air here marks an unknown id, which gets the fixed fallback label rather than the
            // air block's name.
            if (block == Blocks.f_50016_) {
                return "石头";
            }
            return block.m_49954_().getString();
        } catch (Exception e) {
            return "石头";
        }
    }

    private void showFeedback(String text) {
        this.feedbackText = text;
        // The text replaces the shared-hint line for the next 120 frames.
        this.feedbackTimer = 120;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scrolling over a box moves its value by exactly one, whatever the scroll amount; a zero
        // delta or a pointer elsewhere falls through to the default handling.
        if (delta != 0) {
            int d = delta > 0 ? 1 : -1;
            // The edges are inclusive, so the width box reacts from left + 40 to left + 88 across
            // and from top + 50 to top + 65 down.
            if (mouseX >= f_97735_ + BOX_X1 && mouseX <= f_97735_ + BOX_X1 + BOX_W
                    && mouseY >= f_97736_ + PARAM_Y && mouseY <= f_97736_ + PARAM_Y + BOX_H) {
                scrollSize(widthBox, d);
                return true;
            }
            if (mouseX >= f_97735_ + BOX_X2 && mouseX <= f_97735_ + BOX_X2 + BOX_W
                    && mouseY >= f_97736_ + PARAM_Y && mouseY <= f_97736_ + PARAM_Y + BOX_H) {
                scrollSize(heightBox, d);
                return true;
            }
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    private void scrollSize(EditBox box, int delta) {
        // The -1 fallback marks unparsable text, which is then treated as 1; from an empty box,
        // scrolling down gives max(1, 0) = 1 and scrolling up gives 2.
        int current = parseIntClamped(box.m_94155_(), -1);
        if (current < 1) current = 1;
        int next = Math.max(1, Math.min(32, current + delta));
        // Setting the text fires the box callback, which sends the new value because initializing
        // is false at this point.
        box.m_94144_(String.valueOf(next));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (dropdownOpen && button == 0) {
            int x = f_97735_ + DROPDOWN_X;
            int listTop = f_97736_ + DROPDOWN_TOP;
            List<String> options = effectiveWallOptions();
            int listBottom = listTop + options.size() * DROPDOWN_ROW_H;
            if (mouseX >= x && mouseX <= x + DROPDOWN_W && mouseY >= listTop && mouseY <= listBottom) {
                // With 10-pixel rows, a click 25 pixels below the list top gives index 2,
                // polished_andesite; a click exactly on the bottom edge gives an index equal to
                // the size, which the check below rejects.
                int index = (int) ((mouseY - listTop) / DROPDOWN_ROW_H);
                if (index >= 0 && index < options.size()) {
                    dropdownOpen = false;
                    applyWallBlock(options.get(index));
                    return true;
                }
            }
            // Any other button-0 click closes the list and is still passed on, so it can also
            // reach a widget under the pointer.
            dropdownOpen = false;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // With the list open, key code 256 closes it and is consumed; all other keys go to the
        // default handling.
        if (dropdownOpen && keyCode == 256) {
            dropdownOpen = false;
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Empty override; all panel painting happens in m_88315_.
     */
    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    }

    /**
     * Also empty; m_88315_ draws the title and labels itself.
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The order matters: backdrop and panel first, then super draws the widgets, then the
        // text, and the wall list last so it covers the widgets beneath it.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010);

        int left = this.f_97735_;
        int top = this.f_97736_;
        // A one-pixel border, drawn as a larger rectangle that the panel fill then covers
        // everywhere except its edges.
        guiGraphics.m_280509_(left - 1, top - 1, left + f_97726_ + 1, top + f_97727_ + 1, 0xFF3A3A44);
        guiGraphics.m_280509_(left, top, left + f_97726_, top + f_97727_, 0xFF23232B);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        Font f = this.f_96547_;
        guiGraphics.m_280653_(f,
                Component.m_237115_("tunnelmod.gui.title"),
                left + f_97726_ / 2, top + 2, 0xFFFFFF);

        guiGraphics.m_280430_(f, Component.m_237115_("tunnelmod.gui.start_label")
                        .m_130946_(": " + formatPos(m_6262_().getStart())),
                left + 12, top + ROW1_Y + 3, 0xCCCCCC);
        guiGraphics.m_280430_(f, Component.m_237115_("tunnelmod.gui.end_label")
                        .m_130946_(": " + formatPos(m_6262_().getEnd())),
                left + 12, top + ROW2_Y + 3, 0xCCCCCC);

        guiGraphics.m_280430_(f, Component.m_237115_("tunnelmod.gui.width"),
                left + 12, top + PARAM_Y + 3, 0xAAAAAA);
        guiGraphics.m_280430_(f, Component.m_237115_("tunnelmod.gui.height"),
                left + BOX_X1 + BOX_W + 8, top + PARAM_Y + 3, 0xAAAAAA);

        guiGraphics.m_280430_(f, Component.m_237115_("tunnelmod.gui.wall"),
                left + 12, top + WALL_Y + 3, 0xAAAAAA);

        // Expanded dropdown list (drawn over widgets)
        if (dropdownOpen) {
            int x = left + DROPDOWN_X;
            int listTop = top + DROPDOWN_TOP;
            List<String> options = effectiveWallOptions();
            int rows = options.size();
            guiGraphics.m_280509_(x - 1, listTop - 1, x + DROPDOWN_W + 1, listTop + rows * DROPDOWN_ROW_H + 1, 0xFF50505C);
            for (int i = 0; i < rows; i++) {
                int rowY = listTop + i * DROPDOWN_ROW_H;
                boolean hovered = mouseX >= x && mouseX <= x + DROPDOWN_W
                        && mouseY >= rowY && mouseY <= rowY + DROPDOWN_ROW_H;
                boolean selected = options.get(i).equals(m_6262_().getWallBlockId());
                guiGraphics.m_280509_(x, rowY, x + DROPDOWN_W, rowY + DROPDOWN_ROW_H,
                        hovered ? 0xFF4A4A56 : selected ? 0xFF3A6E4A : 0xFF2E2E38);
                guiGraphics.m_280488_(f, wallDisplayName(options.get(i)),
                        x + 3, rowY + 1, selected ? 0xFFFFFF : 0xAAAAAA);
            }
        }

        if (feedbackTimer > 0) {
            feedbackTimer--;
            // While the timer runs, an empty message leaves the line blank instead of showing the
            // hint.
            if (!feedbackText.isEmpty()) {
                guiGraphics.m_280488_(f, feedbackText, left + 12, top + ACTION_Y + 21, 0xFFFF5555);
            }
        } else {
            guiGraphics.m_280430_(f, Component.m_237115_("tunnelmod.gui.shared"),
                    left + 12, top + ACTION_Y + 21, 0x8F8F8F);
        }
    }

    private static String formatPos(BlockPos pos) {
        // A null point prints a fixed placeholder instead of coordinates.
        return pos == null ? "未设置" : (pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
