/*
 * Block entity created for each TunnelBlock; it holds no state and only binds its position and
 * state to the type registered as TunnelMod.TUNNEL_BLOCK_ENTITY.
 */
package com.example.tunnelmod.block.entity;

import com.example.tunnelmod.TunnelMod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TunnelBlockEntity extends BlockEntity {

    public TunnelBlockEntity(BlockPos pos, BlockState state) {
        super(TunnelMod.TUNNEL_BLOCK_ENTITY.get(), pos, state);
    }
}
