/*
 * Each test gets a fresh Game with the mod loaded. ClientTunnelData is emptied as well, since it
 * is reached through static calls and would otherwise keep an earlier test's points. The helpers
 * act through that game, so tests read like player actions: place or read blocks, open the screen
 * by right-clicking SOURCE, set a point from close by and type into a size box. Other helpers read
 * back the level's saved data, the client's chat lines and the strings of a drawn frame.
 */
package com.example.tunnelmod;

import com.example.tunnelmod.client.ClientTunnelData;
import com.example.tunnelmod.client.TunnelScreen;
import com.example.tunnelmod.data.TunnelSavedData;

import java.util.List;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;

import standin.Game;

/** A loaded game with a stone area (x -2..22, y 58..70, z -6..6), the tunnel block above it and the player beside it. */
abstract class GameTest {
    static final BlockPos SOURCE = new BlockPos(0, 71, 0);
    static final BlockPos START = new BlockPos(2, 64, 0);
    static final BlockPos END = new BlockPos(18, 64, 0);
    Game game;

    @BeforeEach
    void loadGame() {
        game = new Game(TunnelMod.class);
        ClientTunnelData.update(null, null);
        for (int x = -2; x <= 22; x++) {
            for (int y = 58; y <= 70; y++) {
                for (int z = -6; z <= 6; z++) {
                    place(new BlockPos(x, y, z), Blocks.f_50069_);
                }
            }
        }
        place(SOURCE, TunnelMod.TUNNEL_BLOCK.get());
        game.moveTo(new BlockPos(10, 72, 3));
    }

    static Block vanilla(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id));
    }

    Block blockAt(BlockPos pos) {
        return game.level.m_8055_(pos).m_60734_();
    }

    void place(BlockPos pos, Block block) {
        game.level.m_7731_(pos, block.m_49966_(), 3);
    }

    TunnelScreen open() {
        game.rightClick(SOURCE);
        return (TunnelScreen) game.client.f_91080_;
    }

    /** Walks to the block, aims at it and clicks the screen's button. */
    void point(String button, BlockPos pos) {
        if (game.level.m_8055_(pos).m_60795_()) {
            place(pos, Blocks.f_50069_);
        }
        // The player stands two blocks above the target, so the aim comes from close by wherever
        // the player was before.
        game.moveTo(pos.m_7918_(0, 2, 0));
        game.aim(pos);
        game.clickText(button);
    }

    /** Types into the width (0) or height (1) box. */
    void typeInto(int box, String text) {
        game.typeInto(boxes().get(box), text);
    }

    List<EditBox> boxes() {
        // Boxes come in the screen's child order, width then height, and typeInto's index relies
        // on that order.
        return game.client.f_91080_.children().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w).toList();
    }

    TunnelSavedData data() {
        return TunnelSavedData.get(game.level);
    }

    List<String> chat() {
        return game.clientPlayer.chat.stream().map(Component::getString).toList();
    }

    List<String> frame() {
        return game.frame(-1, -1).strings();
    }
}
