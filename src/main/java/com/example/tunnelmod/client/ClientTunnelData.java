/*
 * Client-only holder for the tunnel's start and end positions, kept in static fields so the
 * alignment hint and preview renderer can read them every frame. Either value may be null, and
 * update replaces both together.
 */
package com.example.tunnelmod.client;

import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientTunnelData {
    private static BlockPos start;
    private static BlockPos end;

    private ClientTunnelData() {
    }

    public static void update(BlockPos newStart, BlockPos newEnd) {
        start = newStart;
        end = newEnd;
    }

    public static BlockPos getStart() {
        return start;
    }

    public static BlockPos getEnd() {
        return end;
    }
}
