// Plain stand-in of Minecraft's net.minecraft.nbt.NbtUtils (host class, not the game's code).
package net.minecraft.nbt;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public final class NbtUtils {
    private NbtUtils() {
    }

    /** {Name: "ns:block", Properties: {prop: "value", ...}} */
    public static CompoundTag m_129202_(BlockState state) { // writeBlockState
        CompoundTag tag = new CompoundTag();
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        tag.m_128359_("Name", id == null ? "minecraft:air" : id.toString());
        Map<Property<?>, Comparable<?>> values = state.m_61148_();
        if (!values.isEmpty()) {
            CompoundTag props = new CompoundTag();
            values.forEach((p, v) -> props.m_128359_(p.m_61708_(), valueName(p, v)));
            tag.m_128365_("Properties", props);
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> p, Comparable<?> v) {
        return p.m_6940_((T) v);
    }

    public static BlockState m_129241_(CompoundTag tag) { // readBlockState
        if (!tag.m_128441_("Name")) {
            return Blocks.f_50016_.m_49966_();
        }
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name")));
        if (block == null) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState state = block.m_49966_();
        if (tag.m_128441_("Properties")) {
            CompoundTag props = tag.m_128469_("Properties");
            StateDefinition<Block, BlockState> def = block.m_49965_();
            for (String key : props.keys()) {
                Property<?> p = def.m_61081_(key);
                if (p != null) {
                    state = withValue(state, p, props.m_128461_(key));
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> p, String name) {
        Optional<T> v = p.m_6215_(name);
        // An unparsable value is skipped silently; the game's NbtUtils also keeps the state
        // unchanged but logs a warning.
        return v.isPresent() ? state.m_61124_(p, v.get()) : state;
    }
}
