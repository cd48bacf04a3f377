// Stand-in for Minecraft: a level that stores blocks and block entities.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps blocks and block entities in plain maps with no chunks, and a client level made with a
 * server level shares its maps, so changes show on both sides at once without packets, unlike
 * Minecraft.
 */
public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;

    /** A client level may share the blocks of the server level it shows. */
    public Level(boolean clientSide, Level sharedWith) {
        this.f_46443_ = clientSide;
        this.blocks = sharedWith == null ? new HashMap<>() : sharedWith.blocks;
        this.blockEntities = sharedWith == null ? new HashMap<>() : sharedWith.blockEntities;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46805_(pos)) {
            return false;
        }
        blockEntities.remove(pos);
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            blockEntities.put(pos, entityBlock.m_142194_(pos, state));
        }
        return true;
    }

    /** Inside the build height, -64 to 319. */
    public boolean m_46805_(BlockPos pos) {
        return pos.m_123342_() >= -64 && pos.m_123342_() < 320;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }
}
