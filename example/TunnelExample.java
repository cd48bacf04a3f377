// The start: loads tunnelmod in the stand-in game of stubs/ and plays one session as a player would.

import com.example.tunnelmod.TunnelMod;

import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import standin.Game;

public final class TunnelExample {
    public static void main(String[] args) {
        // Prints through a UTF-8 stream on the raw standard output, so the Chinese chat lines come
        // out intact whatever the platform's default charset.
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Game game = new Game(TunnelMod.class);

        // A stone area, and the tunnel block on top of it.
        for (int x = -2; x <= 22; x++) {
            for (int y = 58; y <= 70; y++) {
                for (int z = -6; z <= 6; z++) {
                    game.level.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 3);
                }
            }
        }
        // The tunnel block sits just above the top stone layer, which is at y 70.
        BlockPos tunnelBlock = new BlockPos(0, 71, 0);
        game.level.m_7731_(tunnelBlock, TunnelMod.TUNNEL_BLOCK.get().m_49966_(), 3);
        game.moveTo(new BlockPos(10, 72, 3));

        game.rightClick(tunnelBlock);
        // Start and end lie 16 apart along x at y 64, inside the stone and well within 512 blocks
        // of the tunnel block.
        game.aim(new BlockPos(2, 64, 0));
        game.clickText("Set start");
        game.aim(new BlockPos(18, 64, 0));
        game.clickText("Set end");

        // The screen's edit boxes in child order, width first and then height.
        List<EditBox> boxes = game.client.f_91080_.children().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w).toList();
        game.typeInto(boxes.get(0), "5");
        game.typeInto(boxes.get(1), "4");
        // Opens the wall list from its current entry, then picks a preset.
        game.clickText("Stone");
        game.clickText("Stone Bricks");
        game.clickText("Dig");

        out.println("Chat:");
        game.clientPlayer.chat.forEach(line -> out.println("  " + line.getString()));
        out.println("Cross-section at x = 10 (# stone, B stone bricks, . air):");
        for (int y = 70; y >= 58; y--) {
            StringBuilder row = new StringBuilder("  y=" + y + " ");
            for (int z = -6; z <= 6; z++) {
                Block block = game.level.m_8055_(new BlockPos(10, y, z)).m_60734_();
                // Anything that is neither air nor stone prints as B, so a block other than the
                // chosen wall would also show as B.
                row.append(block == Blocks.f_50016_ ? '.' : block == Blocks.f_50069_ ? '#' : 'B');
            }
            out.println(row);
        }
    }
}
