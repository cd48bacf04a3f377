/*
 * Exercises the server side of the tunnel tool on GameTest's fixture. It covers the mod's
 * registrations and block entity, opening the menu by right-click, digging a lined tunnel, and the
 * refusals that leave the world and data unchanged. It also covers packets from a player who is
 * not using the tool, clearing, the permission-gated tunnel_reset command across dimensions, and
 * saving and reloading TunnelSavedData. Results are read from the level's blocks, the saved data,
 * chat lines and drawn frames.
 */
package com.example.tunnelmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.tunnelmod.block.entity.TunnelBlockEntity;
import com.example.tunnelmod.client.ClientTunnelData;
import com.example.tunnelmod.data.TunnelSavedData;
import com.example.tunnelmod.menu.TunnelMenu;
import com.example.tunnelmod.network.PacketClearTunnel;
import com.example.tunnelmod.network.PacketExecuteDig;
import com.example.tunnelmod.network.PacketOpenTunnelGui;
import com.example.tunnelmod.network.PacketSetTunnelPoint;
import com.example.tunnelmod.network.PacketUpdateTunnelParams;
import com.example.tunnelmod.network.TunnelNetwork;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends GameTest {

    @Test
    void loadingRegistersTheModsObjects() {
        assertSame(TunnelMod.TUNNEL_BLOCK.get(), ForgeRegistries.BLOCKS.m_7745_(new ResourceLocation("tunnelmod:tunnel_block")));
        // The item is registered under the same id as the block, and the tab lists that item
        // alone.
        assertSame(TunnelMod.TUNNEL_ITEM.get(), ForgeRegistries.ITEMS.m_7745_(new ResourceLocation("tunnelmod:tunnel_block")));
        assertSame(TunnelMod.TUNNEL_BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.m_7745_(new ResourceLocation("tunnelmod:tunnel_block_entity")));
        assertSame(TunnelMod.TUNNEL_MENU.get(), ForgeRegistries.MENU_TYPES.m_7745_(new ResourceLocation("tunnelmod:tunnel_menu")));
        assertEquals(List.of(TunnelMod.TUNNEL_ITEM.get()),
                Registries.f_279569_.m_7745_(new ResourceLocation("tunnelmod:tunnel_tab")).displayItems());
    }

    @Test
    void placedTunnelBlockGetsItsBlockEntity() {
        TunnelBlockEntity entity = assertInstanceOf(TunnelBlockEntity.class, game.level.getBlockEntity(SOURCE));
        assertSame(TunnelMod.TUNNEL_BLOCK_ENTITY.get(), entity.getType());
    }

    @Test
    void rightClickOpensTheScreenAndSyncs() {
        data().setStart(START);
        // Opening answers CONSUME on the server and puts a TunnelMenu in the player's f_36096_. A
        // start saved beforehand reaches ClientTunnelData and the screen on open.
        assertEquals(InteractionResult.CONSUME, game.rightClick(SOURCE));
        assertInstanceOf(TunnelMenu.class, game.player.f_36096_);
        assertEquals(SOURCE, open().m_6262_().getSourcePos());
        assertEquals(START, ClientTunnelData.getStart());
        assertTrue(frame().contains("Start: 2, 64, 0"));
    }

    @Test
    void sneakingOrClientSideRightClickOpensNothing() {
        game.player.sneaking = true;
        assertEquals(InteractionResult.PASS, game.rightClick(SOURCE));
        BlockState state = game.clientPlayer.m_9236_().m_8055_(SOURCE);
        // Used directly on the client's level, the block answers SUCCESS, yet no screen opens.
        assertEquals(InteractionResult.SUCCESS, state.m_60734_().m_6227_(state, game.clientPlayer.m_9236_(), SOURCE,
                game.clientPlayer, InteractionHand.MAIN_HAND, new BlockHitResult(SOURCE)));
        assertNull(game.client.f_91080_);
    }

    @Test
    void digCarvesAndLinesTheTunnel() {
        // Obstacles: a f_50752_ block and a second tunnel block inside the bore, water just before
        // the start and air just past the end.
        place(new BlockPos(6, 64, 1), Blocks.f_50752_);
        place(new BlockPos(7, 64, -1), TunnelMod.TUNNEL_BLOCK.get());
        place(new BlockPos(1, 64, 0), Blocks.WATER);
        place(new BlockPos(19, 64, 0), Blocks.f_50016_);
        open();
        point("Set start", START);
        point("Set end", END);
        game.clickText("Stone");
        game.clickText("Andesite");
        game.clickText("Dig");

        // Walls at z ±2 and at y 62 and 66 mean a default 3 by 3 bore around y 64, z 0, from x 2
        // to 18. The f_50752_ block and the extra tunnel block inside the bore both survive.
        for (int x = 2; x <= 18; x++) {
            assertSame(x == 6 ? Blocks.f_50752_ : Blocks.f_50016_, blockAt(new BlockPos(x, 64, 1)));
            assertSame(x == 7 ? TunnelMod.TUNNEL_BLOCK.get() : Blocks.f_50016_, blockAt(new BlockPos(x, 64, -1)));
            for (BlockPos wall : new BlockPos[] {new BlockPos(x, 64, 2), new BlockPos(x, 64, -2), new BlockPos(x, 66, 0), new BlockPos(x, 62, 0)}) {
                assertSame(vanilla("andesite"), blockAt(wall));
            }
        }
        // Water just before the start becomes wall, while air just past the end is left as air.
        assertSame(vanilla("andesite"), blockAt(new BlockPos(1, 64, 0)));
        assertSame(Blocks.f_50016_, blockAt(new BlockPos(19, 64, 0)));
        assertTrue(chat().contains("隧道开挖完成！起点终点已清除。"));
        // A finished dig clears the points on the server, on the client and on the screen.
        assertNull(data().getStart());
        assertNull(ClientTunnelData.getEnd());
        assertTrue(frame().contains("Start: 未设置"));
    }

    @Test
    void digErrorsAreSaidAndChangeNothing() {
        open();
        game.clickText("Dig");
        point("Set start", START);
        // The end is set to START itself, which triggers the equal-points refusal.
        point("Set end", START);
        game.clickText("Dig");
        // From -300 to 300 is 600 blocks long, past 512. Each point is within 512 of SOURCE, so
        // both are still accepted.
        point("Set start", new BlockPos(-300, 64, 0));
        point("Set end", new BlockPos(300, 64, 0));
        game.clickText("Dig");
        // (0,0,0) to (170,170,170) passes the length check but is refused for the area it would
        // scan.
        point("Set start", new BlockPos(0, 0, 0));
        point("Set end", new BlockPos(170, 170, 170));
        game.clickText("Dig");
        assertEquals(List.of("开挖失败：尚未设置起点或终点", "开挖失败：起点与终点相同，无法开挖",
                "开挖失败：隧道长度不能超过 512 格", "开挖失败：隧道扫描区域过大，请缩短距离或减小截面尺寸"), chat());
        // Failed digs keep the points and dig no stone.
        assertEquals(new BlockPos(170, 170, 170), data().getEnd());
        assertSame(Blocks.f_50069_, blockAt(START));
        assertSame(Blocks.f_50069_, blockAt(new BlockPos(10, 64, 0)));
    }

    @Test
    void serverIgnoresTunnelPacketsFromAPlayerNotUsingTheTunnel() {
        data().setStart(START);
        data().setEnd(END);
        // No menu is open and nothing is held, so each of these packets is dropped with no chat
        // line, no screen and no change.
        TunnelNetwork.sendToServer(new PacketOpenTunnelGui());
        TunnelNetwork.sendToServer(new PacketExecuteDig(SOURCE));
        TunnelNetwork.sendToServer(new PacketClearTunnel(SOURCE));
        TunnelNetwork.sendToServer(new PacketUpdateTunnelParams(SOURCE, 9, 9, "minecraft:andesite"));
        TunnelNetwork.sendToServer(new PacketSetTunnelPoint(SOURCE, END, true));
        assertNull(game.client.f_91080_);
        assertSame(Blocks.f_50069_, blockAt(new BlockPos(10, 64, 0)));
        assertEquals(START, data().getStart());
        assertEquals(END, data().getEnd());
        assertEquals(3, data().getWidth());
        assertEquals("minecraft:stone", data().getWallBlockId());
        assertEquals(List.of(), chat());
    }

    @Test
    void clearResetsEverything() {
        open();
        point("Set start", START);
        // Clear also resets the width typed here and the wall picked here to 3 and stone, and the
        // screen shows the defaults again.
        typeInto(0, "5");
        game.clickText("Stone");
        game.clickText("Andesite");
        game.clickText("Clear");
        assertNull(data().getStart());
        assertEquals(3, data().getWidth());
        assertEquals("minecraft:stone", data().getWallBlockId());
        assertTrue(chat().contains("已清除隧道神器的共享参数"));
        assertTrue(frame().containsAll(List.of("Start: 未设置", "3", "Stone")));
    }

    @Test
    void tunnelResetResetsEveryDimension() {
        for (ServerLevel level : game.server.m_129785_()) {
            TunnelSavedData.get(level).setStart(START);
            TunnelSavedData.get(level).setWidth(9);
        }
        CommandSourceStack player = new CommandSourceStack(game.server);
        // A source at permission level 0 is refused, and the stub dispatcher reports that as an
        // unknown command.
        player.permissionLevel = 0;
        assertThrows(IllegalArgumentException.class, () -> game.server.dispatcher.execute("tunnel_reset", player));
        assertEquals(START, data().getStart());
        CommandSourceStack source = new CommandSourceStack(game.server);
        // The command returns the number of levels reset, 3 in this game, and reports that number.
        assertEquals(3, game.server.dispatcher.execute("tunnel_reset", source));
        assertEquals("已重置 3 个维度的隧道数据", source.messages.get(0).getString());
        for (ServerLevel level : game.server.m_129785_()) {
            assertNull(TunnelSavedData.get(level).getStart());
            assertEquals(3, TunnelSavedData.get(level).getWidth());
        }
    }

    @Test
    void tunnelDataSurvivesSaveAndReload() {
        open();
        point("Set start", START);
        point("Set end", END);
        typeInto(0, "7");
        typeInto(1, "9");
        game.clickText("Stone");
        game.clickText("Deepslate");
        TunnelSavedData before = data();
        game.saveAndReload();
        TunnelSavedData after = data();
        // Reload builds a new TunnelSavedData, whose start, end, sizes and wall come back from the
        // saved copy.
        assertTrue(before != after);
        assertEquals(START, after.getStart());
        assertEquals(END, after.getEnd());
        assertEquals(7, after.getWidth());
        assertEquals(9, after.getHeight());
        assertEquals("minecraft:deepslate", after.getWallBlockId());
    }
}
