/*
 * Digs a straight tunnel between the start and end stored in TunnelSavedData and lines it with the
 * saved wall block. dig first checks the endpoints, clamps the cross-section and refuses tunnels
 * longer than MAX_LENGTH or whose padded bounding box exceeds MAX_SCAN_VOLUME. It then scans that
 * box to collect the positions inside the tunnel, clears them, and places wall blocks around the
 * cavity. Each refusal happens before any block is changed.
 */
package com.example.tunnelmod;

import com.example.tunnelmod.data.TunnelSavedData;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class TunnelExcavator {
    public static final int MAX_LENGTH = 512;
    /**
     * Limits how many positions the triple scan loop may visit, so a wide cross-section on a long
     * diagonal cannot make the scan unbounded.
     */
    private static final long MAX_SCAN_VOLUME = 4_000_000L;

    private TunnelExcavator() {
    }

    /**
     * Returns null on success; any other value is a message for the player explaining why nothing
     * was dug.
     */
    public static String dig(ServerLevel level, TunnelSavedData data) {
        BlockPos start = data.getStart();
        BlockPos end = data.getEnd();
        if (start == null || end == null) {
            return "尚未设置起点或终点";
        }
        if (start.equals(end)) {
            return "起点与终点相同，无法开挖";
        }

        // Both sizes are clamped to 1..32, so a saved 0 becomes 1 and 40 becomes 32.
        int width = Math.max(1, Math.min(32, data.getWidth()));
        int height = Math.max(1, Math.min(32, data.getHeight()));
        BlockState wall = data.getWallBlockState();

        double dx = end.m_123341_() - start.m_123341_();
        double dy = end.m_123342_() - start.m_123342_();
        double dz = end.m_123343_() - start.m_123343_();
        // length is always above zero here because equal endpoints were rejected, so the divisions
        // below are safe.
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length > MAX_LENGTH) {
            return "隧道长度不能超过 " + MAX_LENGTH + " 格";
        }

        // 纵向方向：起点指向终点的单位向量 F
        double fx = dx / length;
        double fy = dy / length;
        double fz = dz / length;

        // 横向方向 R：水平前进方向在水平面内旋转 90°，纯竖直隧道时取固定方向
        double horiz = Math.sqrt(dx * dx + dz * dz);
        double hx, hz;
        if (horiz < 1e-4) {
            hx = 1;
            hz = 0;
        } else {
            hx = dx / horiz;
            hz = dz / horiz;
        }
        double rx = -hz;
        double rz = hx;

        int minX = Math.min(start.m_123341_(), end.m_123341_());
        int maxX = Math.max(start.m_123341_(), end.m_123341_());
        int minY = Math.min(start.m_123342_(), end.m_123342_());
        int maxY = Math.max(start.m_123342_(), end.m_123342_());
        int minZ = Math.min(start.m_123343_(), end.m_123343_());
        int maxZ = Math.max(start.m_123343_(), end.m_123343_());
        // Padding lets the cross-section stick out past the endpoint box; width 5 and height 3
        // give 5/2+2 = 4 blocks on every side.
        int margin = Math.max(width, height) / 2 + 2;

        // The 2L factors make the product long, so large boxes cannot overflow int. For example,
        // start (0,64,0), end (100,64,0) and width 3 give margin 3 and a volume of 107*7*7 = 5243.
        long volume = (maxX - minX + 1 + 2L * margin)
                * (maxY - minY + 1 + 2L * margin)
                * (maxZ - minZ + 1 + 2L * margin);
        if (volume > MAX_SCAN_VOLUME) {
            return "隧道扫描区域过大，请缩短距离或减小截面尺寸";
        }

        Set<BlockPos> cavity = new HashSet<>();
        for (int x = minX - margin; x <= maxX + margin; x++) {
            for (int y = minY - margin; y <= maxY + margin; y++) {
                for (int z = minZ - margin; z <= maxZ + margin; z++) {
                    // Offsets are measured between block centres, so the axis runs from the centre
                    // of the start block to the centre of the end block.
                    double px = x + 0.5 - (start.m_123341_() + 0.5);
                    double py = y + 0.5 - (start.m_123342_() + 0.5);
                    double pz = z + 0.5 - (start.m_123343_() + 0.5);

                    // 纵向参数 t：在 F 上的投影
                    double t = px * fx + py * fy + pz * fz;
                    // The 0.75 overhang keeps blocks whose centres lie just beyond either
                    // endpoint, so both end blocks are fully dug.
                    if (t < -0.75 || t > length + 0.75) continue;

                    // 横向距离：在 R 上的投影
                    double horizontalDistance = Math.abs(px * rx + pz * rz);
                    // 高度距离：竖直方向上偏离轴线的距离
                    double verticalDistance = Math.abs(py - fy * t);

                    // With width 3 the limit is 1.5, so offsets -1, 0 and 1 from the axis qualify,
                    // giving three blocks across.
                    if (horizontalDistance <= width / 2.0 && verticalDistance <= height / 2.0) {
                        cavity.add(new BlockPos(x, y, z));
                    }
                }
            }
        }

        // Air, the Blocks.f_50752_ block and existing tunnel blocks are left in place; other
        // positions that pass the level check are replaced with Blocks.f_50016_.
        for (BlockPos pos : cavity) {
            if (!level.m_46805_(pos)) continue;
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_()
                    && !state.m_60713_(Blocks.f_50752_)
                    && !state.m_60713_(TunnelMod.TUNNEL_BLOCK.get())) {
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
            }
        }

        // Each of the 26 neighbours of every cavity block is considered for walling. Positions
        // inside the cavity and tunnel blocks are skipped, so the wall only forms outside the
        // cavity.
        for (BlockPos pos : cavity) {
            for (int ox = -1; ox <= 1; ox++) {
                for (int oy = -1; oy <= 1; oy++) {
                    for (int oz = -1; oz <= 1; oz++) {
                        if (ox == 0 && oy == 0 && oz == 0) continue;
                        BlockPos neighbor = pos.m_7918_(ox, oy, oz);
                        if (cavity.contains(neighbor)
                                || level.m_8055_(neighbor).m_60713_(TunnelMod.TUNNEL_BLOCK.get())) {
                            continue;
                        }
                        double nx = neighbor.m_123341_() + 0.5 - (start.m_123341_() + 0.5);
                        double ny = neighbor.m_123342_() + 0.5 - (start.m_123342_() + 0.5);
                        double nz = neighbor.m_123343_() + 0.5 - (start.m_123343_() + 0.5);
                        // The neighbour is projected onto the same axis as in the scan, so tn
                        // tells whether it sits beyond one of the tunnel's two ends.
                        double tn = nx * fx + ny * fy + nz * fz;
                        double horizontalDistance = Math.abs(nx * rx + nz * rz);
                        double verticalDistance = Math.abs(ny - fy * tn);
                        boolean inEndFace = horizontalDistance <= width / 2.0
                                && verticalDistance <= height / 2.0;
                        // 两端出口处只封堵液体，保持隧道两端开口
                        if ((tn < -0.25 || tn > length + 0.25) && inEndFace
                                && !(level.m_8055_(neighbor).m_60734_() instanceof LiquidBlock)) {
                            continue;
                        }
                        if (!level.m_46805_(neighbor)) continue;
                        BlockState neighborState = level.m_8055_(neighbor);
                        // Positions that already hold the wall block, or the Blocks.f_50752_
                        // block, are not set again.
                        if (!neighborState.m_60713_(Blocks.f_50752_) && !neighborState.m_60713_(wall.m_60734_())) {
                            level.m_7731_(neighbor, wall, 2);
                        }
                    }
                }
            }
        }
        return null;
    }
}
