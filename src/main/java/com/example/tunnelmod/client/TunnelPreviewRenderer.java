/*
 * Draws an in-world tunnel preview after translucent blocks: a band of five parallel lines between
 * start and end or, while only a start is known and the tunnel item is held, between start and the
 * block from TunnelAlignmentHint, plus one-block wireframe cubes at each known point. All geometry
 * goes into a single line buffer in camera-relative coordinates and is drawn in one batch at the
 * end of the event.
 */
package com.example.tunnelmod.client;

import com.example.tunnelmod.TunnelMod;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = TunnelMod.MODID, value = Dist.CLIENT)
public final class TunnelPreviewRenderer {
    /**
     * Colours are ARGB, but the alpha byte is never read; every vertex is written with alpha 255.
     */
    private static final int LINE_COLOR = 0xFFFFE040;
    private static final int MARKER_COLOR = 0xFF40E0FF;

    private TunnelPreviewRenderer() {
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        BlockPos start = ClientTunnelData.getStart();
        BlockPos end = ClientTunnelData.getEnd();
        // With neither point known, the method returns before any buffer is created.
        if (start == null && end == null) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        Vec3 camera = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // Private buffer source over the shared tesselator buffer. Nothing appears until the batch is
        // drawn at the end, so every vertex must be added before that call.
        MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_());
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110504_());

        if (start != null && end != null) {
            drawTrack(consumer, pose, normal, camera, start, end, LINE_COLOR);
        } else if (start != null) {
            Minecraft mc = Minecraft.m_91087_();
            BlockPos aimed = TunnelAlignmentHint.getAimedBlock();
            // The aimed-block preview also needs a player holding the tunnel item, and uses the
            // same line colour as a finished track.
            if (aimed != null && mc.f_91074_ != null && mc.f_91074_.m_21205_().m_150930_(TunnelMod.TUNNEL_ITEM.get())) {
                drawTrack(consumer, pose, normal, camera, start, aimed, LINE_COLOR);
                drawBox(consumer, pose, normal, camera, aimed, MARKER_COLOR);
            }
        }

        // Boxes for known points are drawn even when the track itself is skipped.
        if (start != null) {
            drawBox(consumer, pose, normal, camera, start, MARKER_COLOR);
        }
        if (end != null) {
            drawBox(consumer, pose, normal, camera, end, MARKER_COLOR);
        }

        buffers.m_109911_();
    }

    private static void drawTrack(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 camera, BlockPos a, BlockPos b, int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int blue = color & 0xFF;

        // Track ends sit at the centre of each block's top face: block (3, 64, 7) gives (3.5,
        // 65.0, 7.5).
        float x1 = a.m_123341_() + 0.5F;
        float y1 = a.m_123342_() + 1.0F;
        float z1 = a.m_123343_() + 0.5F;
        float x2 = b.m_123341_() + 0.5F;
        float y2 = b.m_123342_() + 1.0F;
        float z2 = b.m_123343_() + 0.5F;

        float dx = x2 - x1;
        float dy = y2 - y1;
        float dz = z2 - z1;
        // len uses only X and Z so the side offset stays horizontal; if both blocks are in the
        // same column the track is skipped, which also avoids dividing by zero below.
        float len = (float) Math.sqrt(dx * dx + dz * dz);
        if (len < 0.0001F) return;

        // (px, pz) is the horizontal unit vector at right angles to the track; a track along +X
        // with dx=4, dz=0 gives (0, 1), so the lines spread along Z.
        float px = -dz / len;
        float pz = dx / len;
        float[] offsets = {-0.22F, -0.11F, 0.0F, 0.11F, 0.22F};
        // The lines render type takes the normal as the line's direction.
        float len3 = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        float nx = dx / len3;
        float ny = dy / len3;
        float nz = dz / len3;

        // Each offset adds a start vertex and an end vertex, one segment per pair; both ends share
        // the offset, so the lines stay parallel.
        for (float off : offsets) {
            addVertex(consumer, pose, normal, camera, x1 + px * off, y1, z1 + pz * off, r, g, blue, nx, ny, nz);
            addVertex(consumer, pose, normal, camera, x2 + px * off, y2, z2 + pz * off, r, g, blue, nx, ny, nz);
        }
    }

    /**
     * Shifts world coordinates to be relative to the camera; the normal is the line's unit direction.
     */
    private static void addVertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 camera, float x, float y, float z, int r, int g, int b, float nx, float ny, float nz) {
        consumer.m_252986_(pose, x - (float)camera.f_82479_, y - (float)camera.f_82480_, z - (float)camera.f_82481_)
            .m_6122_(r, g, b, 255).m_252939_(normal, nx, ny, nz).m_5752_();
    }

    private static void drawBox(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 camera, BlockPos pos, int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        // The box origin is made camera-relative here, whereas drawTrack subtracts the camera in
        // addVertex, so these vertices are written directly.
        float x = pos.m_123341_() - (float)camera.f_82479_;
        float y = pos.m_123342_() - (float)camera.f_82480_;
        float z = pos.m_123343_() - (float)camera.f_82481_;

        // Corners 0 to 3 form the bottom square and 4 to 7 the top square, in the same order.
        float[][] corners = {
            {x, y, z},
            {x + 1, y, z},
            {x + 1, y, z + 1},
            {x, y, z + 1},
            {x, y + 1, z},
            {x + 1, y + 1, z},
            {x + 1, y + 1, z + 1},
            {x, y + 1, z + 1}
        };

        // Twelve edges: four on the bottom, four on the top, and four vertical ones joining corner
        // i to corner i + 4.
        int[][] edges = {
            {0, 1}, {1, 2}, {2, 3}, {3, 0},
            {4, 5}, {5, 6}, {6, 7}, {7, 4},
            {0, 4}, {1, 5}, {2, 6}, {3, 7}
        };

        for (int[] edge : edges) {
            float[] cornerA = corners[edge[0]];
            float[] cornerB = corners[edge[1]];
            // Each edge is one block long, so its direction is already a unit normal.
            float nx = cornerB[0] - cornerA[0];
            float ny = cornerB[1] - cornerA[1];
            float nz = cornerB[2] - cornerA[2];
            consumer.m_252986_(pose, cornerA[0], cornerA[1], cornerA[2]).m_6122_(r, g, b, 255).m_252939_(normal, nx, ny, nz).m_5752_();
            consumer.m_252986_(pose, cornerB[0], cornerB[1], cornerB[2]).m_6122_(r, g, b, 255).m_252939_(normal, nx, ny, nz).m_5752_();
        }
    }
}
