// Stand-in for Minecraft: a vertex buffer; it records the vertices that are drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Keeps each finished vertex as a record in memory, so tests can read back positions, colours and
 * normals. Minecraft's builder instead packs vertices into a byte buffer for drawing.
 */
public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, int color, Vector3f normal) {
    }

    /** What end() drew, frame after frame. */
    public final List<Vertex> drawn = new ArrayList<>();
    private final List<Vertex> building = new ArrayList<>();
    private Vector3f position;
    private int color;
    private Vector3f normal;

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        position = pose.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    @Override
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        this.normal = normal.transform(x, y, z, new Vector3f());
        return this;
    }

    @Override
    public void m_5752_() {
        building.add(new Vertex(position.x, position.y, position.z, color, normal));
    }

    /**
     * Here end returns nothing and only moves the batch into drawn, which keeps growing across
     * frames. In Minecraft, ending hands back the built buffer for drawing and keeps nothing
     * readable.
     */
    public void end() {
        drawn.addAll(building);
        building.clear();
    }
}
