// Plain stand-in of Minecraft's net.minecraft.world.item.ItemStack (host class, not the game's code).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack extends CapabilityProvider<ItemStack> {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY

    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    @Nullable
    private CompoundTag capNBT;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item, count, null);
    }

    public ItemStack(ItemLike item, int count, @Nullable CompoundTag capNBT) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.capNBT = capNBT;
        forgeInit();
    }

    private void forgeInit() {
        if (item == null || item == Items.f_41852_) {
            return;
        }
        // Item.initCapabilities gives the parent provider; AttachCapabilitiesEvent<ItemStack> adds the rest
        gatherCapabilities(item.initCapabilities(this, capNBT));
        if (capNBT != null) {
            deserializeCaps(capNBT);
        }
    }

    // ---- save / load ----
    public static ItemStack m_41712_(CompoundTag nbt) { // of
        Item item = byId(nbt.m_128461_("id"));
        if (item == null || item == Items.f_41852_) {
            return f_41583_;
        }
        CompoundTag capTag = nbt.m_128441_("ForgeCaps") ? nbt.m_128469_("ForgeCaps") : null;
        ItemStack stack = new ItemStack(item, nbt.m_128451_("Count"), capTag);
        if (nbt.m_128441_("tag")) {
            stack.m_41751_(nbt.m_128469_("tag"));
        }
        return stack;
    }

    @Nullable
    private static Item byId(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        ResourceLocation rl = new ResourceLocation(id);
        Item item = Items.BY_NAME.get(rl);
        if (item == null) {
            try {
                item = ForgeRegistries.ITEMS.getValue(rl);
            } catch (RuntimeException e) {
                item = null;
            }
        }
        return item;
    }

    public CompoundTag m_41739_(CompoundTag nbt) { // save
        ResourceLocation id = m_41720_().getRegistryName();
        nbt.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // Count is written as an int in this stub, while Minecraft writes it as a byte.
        nbt.m_128405_("Count", count);
        if (tag != null) {
            nbt.m_128365_("tag", copyTag(tag));
        }
        CompoundTag capTag = serializeCaps();
        if (capTag != null) {
            nbt.m_128365_("ForgeCaps", capTag);
        }
        return nbt;
    }

    public CompoundTag serializeNBT() {
        return m_41739_(new CompoundTag());
    }

    public void deserializeNBT(CompoundTag nbt) {
        if (nbt == null) {
            return;
        }
        ItemStack read = m_41712_(nbt);
        this.m_41751_(read.m_41783_());
        if (nbt.m_128441_("ForgeCaps")) {
            deserializeCaps(nbt.m_128469_("ForgeCaps"));
        }
    }

    private static CompoundTag copyTag(CompoundTag t) {
        return t.copyCompound();
    }

    // ---- basics ----
    public Item m_41720_() { // getItem
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() { // isEmpty
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() { // getCount
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) { // setCount
        this.count = count;
    }

    public void m_41769_(int amount) { // grow
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) { // shrink
        m_41769_(-amount);
    }

    public ItemStack m_41620_(int amount) { // split
        int n = Math.min(amount, count);
        ItemStack part = m_41777_();
        part.m_41764_(n);
        m_41774_(n);
        return part;
    }

    public ItemStack m_41777_() { // copy
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count, serializeCaps());
        if (tag != null) {
            copy.tag = copyTag(tag);
        }
        return copy;
    }

    public int m_41741_() { // getMaxStackSize
        return m_41720_().getItemStackLimit(this);
    }

    public boolean m_41753_() { // isStackable
        return m_41741_() > 1 && (!m_41763_() || !m_41768_());
    }

    public static boolean m_41746_(ItemStack a, ItemStack b) { // isSame (item and damage)
        return a.m_41720_() == b.m_41720_() && a.m_41773_() == b.m_41773_();
    }

    /**
     * Capabilities are not compared in this stub; Forge's version also requires both stacks'
     * capabilities to be compatible.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        if (a.m_41720_() != b.m_41720_()) {
            return false;
        }
        if (a.tag == null) {
            return b.tag == null;
        }
        return a.tag.equals(b.tag);
    }

    // ---- tag ----
    public boolean m_41782_() { // hasTag
        // An empty tag still counts in this stub, while Minecraft's hasTag is false for it.
        return !m_41619_() && tag != null;
    }

    @Nullable
    public CompoundTag m_41783_() { // getTag
        return tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { // setTag
        this.tag = tag;
    }

    // ---- damage ----
    public boolean m_41763_() { // isDamageableItem
        return !m_41619_() && m_41776_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean m_41768_() { // isDamaged
        return m_41763_() && m_41773_() > 0;
    }

    public int m_41773_() { // getDamageValue
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) { // setDamageValue
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public int m_41776_() { // getMaxDamage
        return m_41720_().getMaxDamage(this);
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { // hurtAndBreak
        if (entity.f_19853_.m_5776_() || !m_41763_()) {
            return;
        }
        if (entity instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }
        // The full amount is always added in this stub; in Minecraft the Unbreaking enchantment
        // can skip each point by chance, and a broken item also awards the item-broken stat.
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // ---- game calls ----
    public InteractionResult m_41661_(UseOnContext context) { // useOn
        return m_41720_().m_6225_(context);
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { // use
        return m_41720_().m_7203_(level, player, hand);
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) { // inventoryTick
        if (!m_41619_()) {
            m_41720_().m_6883_(this, level, entity, slot, selected);
        }
    }

    public UseAnim m_41780_() { // getUseAnimation
        return m_41720_().m_6164_(this);
    }

    public boolean m_41790_() { // hasFoil
        return m_41720_().m_5812_(this);
    }

    public Component m_41786_() { // getHoverName
        // A custom name in the display tag is ignored in this stub; Minecraft shows it in place of
        // the item's name.
        return m_41720_().m_7626_(this);
    }

    /** Tooltip lines: the name, the item's hover text, then what ItemTooltipEvent listeners make of them. */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) { // getTooltipLines
        // Minecraft's list also holds enchantments, attribute modifiers and, with advanced
        // tooltips, durability and the item id; none of these is added in this stub.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    public String m_41778_() { // getDescriptionId
        return m_41720_().m_5671_(this);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
