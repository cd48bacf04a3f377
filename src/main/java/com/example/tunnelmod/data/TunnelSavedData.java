/*
 * Keeps one level-wide set of tunnel parameters (start, end, width, height and wall block id) in
 * the level's saved data, so every caller on that level reads and changes the same values. get
 * fetches the instance through the level's data storage, using load for an existing tag and the
 * no-argument constructor for a fresh one. m_7176_ writes the same keys that load reads. Every
 * setter and both reset methods change their fields and then call m_77762_, so callers never have
 * to. Width and height stay within 1..32 both when set and when loaded.
 */
package com.example.tunnelmod.data;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * 共享世界级别数据：存储起点、终点、宽度、高度、内壁方块参数
 */
public class TunnelSavedData extends SavedData {
    /**
     * Storage key passed to the data storage in get; a different key would look up a different
     * saved entry.
     */
    public static final String NAME = "tunnel_data";

    private static final String TAG_HAS_START = "has_start";
    private static final String TAG_START_X = "start_x";
    private static final String TAG_START_Y = "start_y";
    private static final String TAG_START_Z = "start_z";
    private static final String TAG_HAS_END = "has_end";
    private static final String TAG_END_X = "end_x";
    private static final String TAG_END_Y = "end_y";
    private static final String TAG_END_Z = "end_z";
    private static final String TAG_WIDTH = "width";
    private static final String TAG_HEIGHT = "height";
    private static final String TAG_WALL_BLOCK_ID = "wall_block_id";

    /**
     * Null means the point is unset. resetParams and clearPoints both set it back to null, and
     * m_7176_ records that state in the has_start/has_end flags.
     */
    private BlockPos start;
    private BlockPos end;
    private int width = 3;
    private int height = 3;
    private String wallBlockId = "minecraft:stone";

    public BlockPos getStart() { return start; }
    public BlockPos getEnd() { return end; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getWallBlockId() { return wallBlockId; }

    public void setStart(BlockPos pos) { this.start = pos; this.m_77762_(); }
    public void setEnd(BlockPos pos) { this.end = pos; this.m_77762_(); }
    /**
     * Clamped to 1..32, so 0 becomes 1 and 40 becomes 32; setHeight follows the same rule.
     */
    public void setWidth(int w) { this.width = Math.max(1, Math.min(32, w)); this.m_77762_(); }
    public void setHeight(int h) { this.height = Math.max(1, Math.min(32, h)); this.m_77762_(); }
    public void setWallBlockId(String id) { this.wallBlockId = id; this.m_77762_(); }

    /** 根据 wallBlockId 返回对应的 BlockState（找不到则返回石头） */
    public BlockState getWallBlockState() {
        // Any lookup result other than Blocks.f_50016_ is used. That value, or an exception from a
        // malformed id, falls through to Blocks.f_50069_.
        try {
            ResourceLocation loc = new ResourceLocation(wallBlockId);
            Block block = BuiltInRegistries.f_256975_.m_7745_(loc);
            if (block != Blocks.f_50016_) {
                return block.m_49966_();
            }
        } catch (Exception ignored) {}
        return Blocks.f_50069_.m_49966_();
    }

    /** 清除所有参数（起点、终点、宽高、内壁方块）恢复默认值 */
    public void resetParams() {
        this.start = null;
        this.end = null;
        this.width = 3;
        this.height = 3;
        this.wallBlockId = "minecraft:stone";
        this.m_77762_();
    }

    /** 仅清除起点和终点（开挖完成后调用） */
    public void clearPoints() {
        this.start = null;
        this.end = null;
        this.m_77762_();
    }

    /**
     * Rebuilds the data from a tag written by m_7176_. Coordinates are read only when the matching
     * has_ flag is true; otherwise the point stays null. The clamping repeats the setters' rule,
     * so a stored width of 100 loads as 32.
     */
    private static TunnelSavedData load(CompoundTag tag) {
        TunnelSavedData data = new TunnelSavedData();
        data.start = tag.m_128471_(TAG_HAS_START)
                ? new BlockPos(tag.m_128451_(TAG_START_X), tag.m_128451_(TAG_START_Y), tag.m_128451_(TAG_START_Z))
                : null;
        data.end = tag.m_128471_(TAG_HAS_END)
                ? new BlockPos(tag.m_128451_(TAG_END_X), tag.m_128451_(TAG_END_Y), tag.m_128451_(TAG_END_Z))
                : null;
        data.width = Math.max(1, Math.min(32, tag.m_128451_(TAG_WIDTH)));
        data.height = Math.max(1, Math.min(32, tag.m_128451_(TAG_HEIGHT)));
        // The id is taken as stored, without checks; getWallBlockState copes with ids that do not
        // resolve.
        data.wallBlockId = tag.m_128461_(TAG_WALL_BLOCK_ID);
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // The flag is always written, but the three coordinates only when the point exists, which
        // matches the checks in load.
        tag.m_128379_(TAG_HAS_START, start != null);
        if (start != null) {
            tag.m_128405_(TAG_START_X, start.m_123341_());
            tag.m_128405_(TAG_START_Y, start.m_123342_());
            tag.m_128405_(TAG_START_Z, start.m_123343_());
        }
        tag.m_128379_(TAG_HAS_END, end != null);
        if (end != null) {
            tag.m_128405_(TAG_END_X, end.m_123341_());
            tag.m_128405_(TAG_END_Y, end.m_123342_());
            tag.m_128405_(TAG_END_Z, end.m_123343_());
        }
        tag.m_128405_(TAG_WIDTH, width);
        tag.m_128405_(TAG_HEIGHT, height);
        tag.m_128359_(TAG_WALL_BLOCK_ID, wallBlockId);
        return tag;
    }

    /**
     * Returns the single instance kept for this level. Callers change it directly and rely on the
     * setters' m_77762_ call.
     */
    public static TunnelSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                TunnelSavedData::load,
                TunnelSavedData::new,
                NAME
        );
    }
}
