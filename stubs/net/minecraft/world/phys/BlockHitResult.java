// Stand-in for Minecraft: a ray's result on a block: a hit, or a miss at the block where the ray ended.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(BlockPos pos) {
        this(pos, Type.BLOCK);
    }

    private BlockHitResult(BlockPos pos, Type type) {
        super(type);
        this.pos = pos;
    }

    public static BlockHitResult miss(BlockPos end) {
        return new BlockHitResult(end, Type.MISS);
    }

    public BlockPos m_82425_() {
        return pos;
    }
}
