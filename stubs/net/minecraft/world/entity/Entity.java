// Stand-in for Minecraft: an entity in a level; the host sets its position, aim and sneaking.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Entity {
    public BlockPos position = BlockPos.f_121853_;
    /** The block the entity looks at, or null. */
    public BlockPos aim;
    public boolean sneaking;
    private final Level level;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return position; }
    public boolean m_6144_() { return sneaking; }

    /**
     * A hit on the aimed block when it is not air and within distance, else, as in the game, a miss that is
     * still a BlockHitResult: here at the end of a ray that runs straight up.
     */
    public HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
        if (aim != null && !level.m_8055_(aim).m_60795_() && position.m_123331_(aim) <= distance * distance) {
            return new BlockHitResult(aim);
        }
        return BlockHitResult.miss(position.m_7918_(0, (int) distance, 0));
    }
}
