// Stand-in for Minecraft: feature flags.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();

    private FeatureFlags() {
    }
}
