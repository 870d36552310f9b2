// Plain stand-in helper of Minecraft's item stack network form (host code, not the game's code).
package net.minecraft.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Item stacks on the wire: present flag, item id, count, then the item's share tag (Forge). */
final class ItemStackCodec {
    private ItemStackCodec() {
    }

    static FriendlyByteBuf write(FriendlyByteBuf buf, ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            buf.writeBoolean(false);
            return buf;
        }
        buf.writeBoolean(true);
        Item item = stack.m_41720_();
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // The id goes as text; Minecraft writes the item's numeric registry id as a VarInt.
        buf.writeUtf(id == null ? "minecraft:air" : id.toString());
        buf.writeByte(stack.m_41613_());
        buf.writeNbt(item.getShareTag(stack));
        return buf;
    }

    static ItemStack read(FriendlyByteBuf buf) {
        if (!buf.readBoolean()) {
            return ItemStack.f_41583_;
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(buf.readUtf()));
        int count = buf.readByte();
        ItemStack stack = new ItemStack(item, count);
        stack.m_41720_().readShareTag(stack, buf.readNbt());
        return stack;
    }
}
