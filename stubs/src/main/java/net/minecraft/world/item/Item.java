// Plain stand-in of Minecraft's net.minecraft.world.item.Item (host class, not the game's code).
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    /** Block -> its item, filled by BlockItem. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("item.base_attack_damage".getBytes(java.nio.charset.StandardCharsets.UTF_8)); // BASE_ATTACK_DAMAGE_UUID
    protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("item.base_attack_speed".getBytes(java.nio.charset.StandardCharsets.UTF_8)); // BASE_ATTACK_SPEED_UUID

    protected final CreativeModeTab f_41377_; // category
    private final Rarity rarity;
    private final int maxStackSize;
    public int f_41371_; // maxDamage (written by the mod)
    private final boolean fireResistant;
    private String descriptionId;
    private IItemRenderProperties renderProperties;

    public Item(Item.Properties properties) {
        this.f_41377_ = properties.category;
        this.rarity = properties.rarity;
        this.maxStackSize = properties.maxStackSize;
        this.f_41371_ = properties.maxDamage;
        this.fireResistant = properties.isFireResistant;
        initClient();
    }

    private void initClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return;
        }
        try {
            initializeClient(props -> this.renderProperties = props);
        } catch (RuntimeException | LinkageError e) {
            // client-only parts missing: no render properties
        }
    }

    @Override
    public Item m_5456_() { // asItem
        return this;
    }

    /** Item of a block: its BlockItem, else the vanilla item of the same id, else air. */
    public static Item byBlock(Block block) {
        Item item = BY_BLOCK.get(block);
        // Minecraft's byBlock reads only BY_BLOCK and gives air when the block has no entry; the
        // lookup in Items.BY_NAME by the block's registry name happens only in this stub.
        if (item == null && block.getRegistryName() != null) {
            item = Items.BY_NAME.get(block.getRegistryName());
        }
        return item == null ? Items.f_41852_ : item;
    }

    // ---- properties ----
    public int getItemStackLimit(ItemStack stack) {
        return maxStackSize;
    }

    public int getMaxDamage(ItemStack stack) {
        return f_41371_;
    }

    public boolean m_41465_() { // canBeDepleted
        return f_41371_ > 0;
    }

    public CreativeModeTab m_41471_() { // getItemCategory
        return f_41377_;
    }

    protected boolean m_41389_(CreativeModeTab tab) { // allowdedIn
        return f_41377_ != null && (tab == CreativeModeTab.f_40754_ || tab == f_41377_);
    }

    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) { // fillItemCategory
        if (m_41389_(tab)) {
            items.add(new ItemStack(this));
        }
    }

    /**
     * Enchantments are ignored in this stub; Minecraft raises an enchanted stack's rarity, common
     * and uncommon to rare, rare to epic.
     */
    public Rarity m_41460_(ItemStack stack) { // getRarity
        return rarity;
    }

    /**
     * Always false in this stub, while Minecraft's isFoil is true for an enchanted stack.
     */
    public boolean m_5812_(ItemStack stack) { // isFoil
        return false;
    }

    public boolean m_8120_(ItemStack stack) { // isEnchantable
        return getItemStackLimit(stack) == 1 && m_41465_();
    }

    public boolean isDamageable(ItemStack stack) {
        return m_41465_();
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    // ---- names ----
    protected String m_41467_() { // getOrCreateDescriptionId
        if (descriptionId == null && getRegistryName() != null) {
            descriptionId = Util.m_137492_("item", getRegistryName());
        }
        return descriptionId != null ? descriptionId : Util.m_137492_("item", getRegistryName());
    }

    public String m_5524_() { // getDescriptionId
        return m_41467_();
    }

    public String m_5671_(ItemStack stack) { // getDescriptionId(stack)
        return m_5524_();
    }

    public Component m_7626_(ItemStack stack) { // getName
        return new TranslatableComponent(m_5671_(stack));
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { // appendHoverText
    }

    // ---- use ----
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { // inventoryTick
    }

    public InteractionResult m_6225_(UseOnContext context) { // useOn
        return InteractionResult.PASS;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { // interactLivingEntity
        return InteractionResult.PASS;
    }

    public UseAnim m_6164_(ItemStack stack) { // getUseAnimation
        return UseAnim.NONE;
    }

    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { // canAttackBlock
        return true;
    }

    // ---- Forge item hooks ----
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack) && (slotChanged || oldStack.m_41720_() != newStack.m_41720_());
    }

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return null;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { // getDefaultAttributeModifiers
        return ImmutableMultimap.of();
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    @Nullable
    public CompoundTag getShareTag(ItemStack stack) {
        return stack.m_41783_();
    }

    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
        stack.m_41751_(nbt);
    }

    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
    }

    /** The render properties given through initializeClient (null when none). */
    public Object getRenderPropertiesInternal() {
        return renderProperties;
    }

    @Override
    public String toString() {
        return getRegistryName() == null ? super.toString() : getRegistryName().m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        CreativeModeTab category;
        Rarity rarity = Rarity.COMMON;
        boolean isFireResistant;

        public Item.Properties m_41491_(CreativeModeTab tab) { // tab
            this.category = tab;
            return this;
        }

        public Item.Properties m_41487_(int size) { // stacksTo
            if (this.maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = size;
            return this;
        }

        public Item.Properties m_41503_(int damage) { // durability
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

    }
}
