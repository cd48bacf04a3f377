/*
 * Ties the tunnel block to TunnelBlockEntity and routes a qualifying use to
 * TunnelNetwork.openTunnelGui with the server player, server level and clicked position; the two
 * early returns decide which interactions reach that call.
 */
package com.example.tunnelmod.block;

import com.example.tunnelmod.block.entity.TunnelBlockEntity;
import com.example.tunnelmod.network.TunnelNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Block with a TunnelBlockEntity; using it without sneaking opens the tunnel screen through
 * TunnelNetwork.
 */
public class TunnelBlock extends Block implements EntityBlock {

    public TunnelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TunnelBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Returning PASS leaves the interaction unhandled by this block, so the screen is not
        // opened in this case.
        if (player.m_6144_()) {
            return InteractionResult.PASS;
        }
        // Returning here keeps the casts below to ServerPlayer and ServerLevel from running when
        // this flag is set; a non-server player or level would make them throw ClassCastException.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        TunnelNetwork.openTunnelGui((ServerPlayer) player, (ServerLevel) level, pos);
        // CONSUME marks the use as handled once the screen request has been made.
        return InteractionResult.CONSUME;
    }
}
