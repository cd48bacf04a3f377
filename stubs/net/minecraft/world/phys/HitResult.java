// Stand-in for Minecraft: what a ray hit; its type tells a miss from a hit.
package net.minecraft.world.phys;

public class HitResult {
    public enum Type { MISS, BLOCK }

    private final Type type;

    protected HitResult(Type type) {
        this.type = type;
    }

    public Type m_6662_() {
        return type;
    }
}
