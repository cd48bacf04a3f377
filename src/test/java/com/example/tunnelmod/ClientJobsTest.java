package com.example.tunnelmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.tunnelmod.client.ClientTunnelData;
import com.example.tunnelmod.client.TunnelScreen;
import com.example.tunnelmod.menu.TunnelMenu;
import com.example.tunnelmod.network.PacketPickWall;
import com.example.tunnelmod.network.PacketSetTunnelPoint;
import com.example.tunnelmod.network.PacketSyncTunnel;
import com.example.tunnelmod.network.PacketUpdateTunnelParams;
import com.example.tunnelmod.network.TunnelNetwork;

import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTest {
    /**
     * Hint drawn even after the screen is closed: with START at (2,64,0) and no end, aiming at
     * (2,70,5), which shares x, shows it, while (5,70,5), which shares nothing, does not.
     */
    static final String HINT = "当前瞄准点与起点成直线，可作为隧道终点";
    static final List<String> PRESETS = List.of("Stone", "Andesite", "Polished Andesite", "Stone Bricks", "Deepslate", "White Concrete");

    void holdTunnelItem() {
        game.hold(new ItemStack(TunnelMod.TUNNEL_ITEM.get()));
    }

    @Test
    void attackKeyWithTheItemOpensTheScreenAtThePlayer() {
        KeyMapping attack = game.client.f_91066_.f_92096_;
        attack.click();
        game.tick();
        assertNull(game.client.f_91080_);
        holdTunnelItem();
        // Two clicks are queued; after one tick both must be used up and the key no longer down,
        // so no attack is left over.
        attack.click();
        attack.click();
        game.tick();
        TunnelScreen screen = (TunnelScreen) game.client.f_91080_;
        // The source is where the fixture moved the player, not SOURCE, because this path opens
        // the screen at the player's own block.
        assertEquals(new BlockPos(10, 72, 3), screen.m_6262_().getSourcePos());
        assertFalse(attack.m_90857_());
        assertFalse(attack.m_90859_());
    }

    @Test
    void pickKeyWithTheItemSetsTheAimedWall() {
        holdTunnelItem();
        KeyMapping pick = game.client.f_91066_.f_92097_;
        place(new BlockPos(10, 70, 3), vanilla("andesite"));
        game.aim(new BlockPos(10, 70, 3));
        // Three picks: an andesite block, the tunnel block at SOURCE and nothing. The first pick
        // yields two confirmation lines, and the later refusals keep andesite.
        pick.click();
        game.tick();
        game.aim(SOURCE);
        pick.click();
        game.tick();
        game.aim(null);
        pick.click();
        game.tick();
        assertEquals("minecraft:andesite", data().getWallBlockId());
        assertEquals(List.of("内壁方块已同步：Andesite", "内壁方块已同步：Andesite", "不能把隧道神器本身设为内壁", "没有瞄准任何方块"), chat());
    }

    @Test
    void serverRefusesAFarAnAirOrTheTunnelWall() {
        // Sent without the screen: a block 600 out in x, air at (10,80,3) above the stone area,
        // and the tunnel block itself. The wall stays at the stone default.
        TunnelNetwork.sendToServer(new PacketPickWall(new BlockPos(600, 64, 0)));
        TunnelNetwork.sendToServer(new PacketPickWall(new BlockPos(10, 80, 3)));
        TunnelNetwork.sendToServer(new PacketPickWall(SOURCE));
        assertEquals(List.of("拾取失败：目标方块距离过远", "拾取失败：目标不是方块", "不能把隧道神器本身设为内壁"), chat());
        assertEquals("minecraft:stone", data().getWallBlockId());
    }

    @Test
    void setStartAndEndFromTheScreen() {
        open();
        point("Set start", START);
        point("Set end", END);
        assertTrue(frame().containsAll(List.of("Start: 2, 64, 0", "End: 18, 64, 0")));
        assertEquals(START, ClientTunnelData.getStart());
        assertEquals(END, ClientTunnelData.getEnd());
        // (600,64,0) is 600 blocks from SOURCE in x, past 512; the button and a direct packet are
        // refused alike, and the start stays put.
        point("Set start", new BlockPos(600, 64, 0));
        TunnelNetwork.sendToServer(new PacketSetTunnelPoint(new BlockPos(600, 64, 0), new BlockPos(600, 64, 0), true));
        assertEquals(List.of("设置失败：目标方块距离隧道方块超过 512 格", "设置失败：目标方块距离隧道方块超过 512 格"), chat());
        assertEquals(START, data().getStart());
        game.aim(null);
        game.clickText("Set start");
        assertTrue(frame().contains("No block targeted"));
    }

    @Test
    void sizeBoxesTakeDigitsClampedAndFallBackWhenEmpty() {
        open();
        // Non-digits are dropped, so a45 reads 45, while the saved width is clamped to 32.
        typeInto(0, "a45");
        assertEquals("45", boxes().get(0).m_94155_());
        assertEquals(32, data().getWidth());
        game.type("7");
        assertEquals("45", boxes().get(0).m_94155_());
        typeInto(1, "0");
        assertEquals(1, data().getHeight());
        typeInto(0, "5");
        // 259 is the GLFW backspace key; the emptied box leaves the saved width at its last value,
        // 5.
        game.press(259);
        assertEquals("", boxes().get(0).m_94155_());
        assertEquals(5, data().getWidth());
    }

    @Test
    void wheelStepsABoxWithinItsBounds() {
        TunnelScreen screen = open();
        EditBox width = boxes().get(0);
        // A scroll of 3.5 over the width box moves it one step, from 3 to 4, not by the scroll
        // amount.
        screen.m_6050_(width.m_252754_() + 1, width.m_252907_() + 1, 3.5);
        assertEquals(4, data().getWidth());
        typeInto(0, "32");
        screen.m_6050_(width.m_252754_() + 1, width.m_252907_() + 1, 1);
        assertEquals("32", width.m_94155_());
        typeInto(0, "1");
        screen.m_6050_(width.m_252754_() + 1, width.m_252907_() + 1, -1);
        assertEquals("1", width.m_94155_());
        assertFalse(screen.m_6050_(1, 1, 1));
        assertEquals(1, data().getWidth());
    }

    @Test
    void focusedBoxIsNotOverwrittenBySync() {
        open();
        typeInto(0, "9");
        game.press(259);
        // The focused width box stays empty even though the saved width is 9, while the height box
        // shows the synced 3.
        assertEquals("", boxes().get(0).m_94155_());
        assertEquals("3", boxes().get(1).m_94155_());
        point("Set start", START);
        // After Set start is clicked and its sync arrives, the width box shows 9 again.
        assertEquals("9", boxes().get(0).m_94155_());
    }

    @Test
    void wallListPicksAPresetOrTheCurrentWall() {
        data().setWallBlockId("minecraft:bedrock");
        open();
        // A wall outside the presets appears twice, once on the button and once as a list entry.
        game.clickText("Bedrock");
        assertTrue(frame().containsAll(PRESETS));
        assertTrue(frame().stream().filter("Bedrock"::equals).count() == 2);
        game.clickText("Stone Bricks");
        assertEquals("minecraft:stone_bricks", data().getWallBlockId());
        assertFalse(frame().contains("Deepslate"));
    }

    @Test
    void wallListClosesOnAClickElsewhereOrEsc() {
        open();
        game.clickText("Stone");
        game.click(1, 1);
        assertFalse(frame().contains("Deepslate"));
        game.clickText("Stone");
        // 256 is the GLFW escape key; the first press closes only the list, and the second closes
        // the screen.
        game.press(256);
        assertFalse(frame().contains("Deepslate"));
        assertTrue(game.client.f_91080_ instanceof TunnelScreen);
        game.press(256);
        assertNull(game.client.f_91080_);
    }

    @Test
    void serverIgnoresABadWall() {
        open();
        // An unregistered id, the tunnel block itself and a malformed id each get their own
        // refusal line, and the wall stays stone.
        for (String id : List.of("minecraft:nothing", "tunnelmod:tunnel_block", "Bad Id!")) {
            TunnelNetwork.sendToServer(new PacketUpdateTunnelParams(SOURCE, 3, 3, id));
        }
        assertEquals(List.of("内壁方块 minecraft:nothing 不合法，已忽略", "内壁方块 tunnelmod:tunnel_block 不合法，已忽略",
                "内壁方块 ID 格式非法，已忽略"), chat());
        assertEquals("minecraft:stone", data().getWallBlockId());
    }

    @Test
    void screenDrawsItsLabelsAndFeedbackFor120Frames() {
        open();
        assertTrue(frame().containsAll(List.of("Tunnel Builder", "Start: 未设置", "End: 未设置", "Width", "Height", "Wall",
                "Stone", "Set start", "Dig", "Clear", "3", "Shared by the whole level")));
        game.aim(null);
        game.clickText("Set end");
        // The feedback shows in exactly 120 drawn frames and is gone from the next one, with no
        // tick in between.
        for (int i = 0; i < 120; i++) {
            assertTrue(frame().contains("No block targeted"));
        }
        List<String> after = frame();
        assertTrue(after.contains("Shared by the whole level") && !after.contains("No block targeted"));
    }

    @Test
    void alignmentHintShowsOnlyWhenAimedInLineWithTheStartAndNoEnd() {
        open();
        point("Set start", START);
        game.press(256);
        game.aim(null);
        game.tick();
        assertFalse(frame().contains(HINT));
        game.aim(new BlockPos(2, 70, 5));
        game.tick();
        assertTrue(frame().contains(HINT));
        game.aim(new BlockPos(5, 70, 5));
        game.tick();
        assertFalse(frame().contains(HINT));
        ClientTunnelData.update(START, END);
        game.aim(new BlockPos(2, 70, 5));
        game.tick();
        assertFalse(frame().contains(HINT));
    }

    @Test
    void previewDrawsTheTrackAndBoxesAfterTranslucentBlocks() {
        ClientTunnelData.update(START, END);
        // With both points set, 58 vertices are drawn: 10 plus two sets of 24, each set making 12
        // lines, as many as a box has edges.
        assertLinesRunAlongTheirNormals(game.renderStage(Stage.AFTER_TRANSLUCENT_BLOCKS), 10 + 24 + 24);
        assertEquals(0, game.renderStage(Stage.AFTER_SKY).size());
        // With only a start and no tunnel item in hand, 24 vertices are drawn; holding the item
        // while aiming at (10,70,3) restores 58.
        ClientTunnelData.update(START, null);
        game.aim(new BlockPos(10, 70, 3));
        game.tick();
        assertEquals(24, game.renderStage(Stage.AFTER_TRANSLUCENT_BLOCKS).size());
        holdTunnelItem();
        assertLinesRunAlongTheirNormals(game.renderStage(Stage.AFTER_TRANSLUCENT_BLOCKS), 10 + 24 + 24);
    }

    /** The lines render type takes each vertex's normal as its line's direction. */
    static void assertLinesRunAlongTheirNormals(List<Vertex> drawn, int count) {
        assertEquals(count, drawn.size());
        for (int i = 0; i < count; i += 2) {
            Vertex a = drawn.get(i);
            Vertex b = drawn.get(i + 1);
            Vector3f along = new Vector3f(b.x() - a.x(), b.y() - a.y(), b.z() - a.z()).normalize();
            assertTrue(along.equals(a.normal(), 1e-5f) && along.equals(b.normal(), 1e-5f), "line " + i / 2);
        }
    }

    @Test
    void syncForAnotherSourceLeavesTheMenu() {
        TunnelMenu menu = open().m_6262_();
        // A sync naming source (5,5,5) still updates ClientTunnelData but leaves the menu opened
        // at SOURCE untouched.
        TunnelNetwork.sendToPlayer(game.player, new PacketSyncTunnel(new BlockPos(5, 5, 5), START, null, 7, 7, "minecraft:stone"));
        assertEquals(START, ClientTunnelData.getStart());
        assertNull(menu.getStart());
        place(BlockPos.f_121853_, TunnelMod.TUNNEL_BLOCK.get());
        game.rightClick(BlockPos.f_121853_);
        TunnelMenu zeroMenu = ((TunnelScreen) game.client.f_91080_).m_6262_();
        // The same sync does reach a menu opened from a tunnel block at BlockPos.f_121853_, whose
        // width becomes 7.
        TunnelNetwork.sendToPlayer(game.player, new PacketSyncTunnel(new BlockPos(5, 5, 5), START, null, 7, 7, "minecraft:stone"));
        assertEquals(7, zeroMenu.getWidth());
    }
}
