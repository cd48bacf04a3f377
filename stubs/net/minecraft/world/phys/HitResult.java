// Stand-in for Minecraft: what a ray hit; a plain HitResult is a miss.
package net.minecraft.world.phys;

public class HitResult {
}
