// Plain stand-in of Minecraft's net.minecraft.world.entity.player.Player (host class, not the game's code).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    @Nullable
    public AbstractContainerMenu f_36096_; // containerMenu
    public float f_36099_; // oBob
    public float f_36100_; // bob
    private String name = "Player";
    // Chat / action-bar lines shown to this player, kept so a run can read them.
    private final List<Component> chatMessages = new ArrayList<>();
    private final List<Component> actionBarMessages = new ArrayList<>();

    public Player(Level level) {
        super(EntityType.f_20532_, level);
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
        m_21051_(Attributes.f_22279_).m_22100_(0.1);
        m_21153_(m_21233_());
    }

    public String getPlayerName() {
        return name;
    }

    public void setPlayerName(String name) {
        this.name = name;
    }

    public String m_6302_() { // getScoreboardName
        return name;
    }

    @Override
    public Component m_7755_() { // getName
        return new TextComponent(name);
    }

    // ---- inventory / abilities ----

    public Inventory m_150109_() { // getInventory
        return inventory;
    }

    // Internal: the client's player shows the server player's inventory (vanilla syncs it by itself).
    public void shareInventoryOf(Player other) {
        this.inventory = other.inventory;
    }

    public Abilities m_150110_() { // getAbilities
        return abilities;
    }

    public boolean m_7500_() { // isCreative
        return abilities.f_35937_;
    }

    @Override
    public boolean m_5833_() { // isSpectator
        // Always false in this stub; in Minecraft each player class decides this itself.
        return false;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        if (slot == EquipmentSlot.MAINHAND) {
            return inventory.m_36056_();
        } else if (slot == EquipmentSlot.OFFHAND) {
            return inventory.f_35976_.get(0);
        }
        return inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemBySlot
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.f_35974_.set(inventory.f_35977_, stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            inventory.f_35976_.set(0, stack);
        } else {
            inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() { // getArmorSlots
        return inventory.f_35975_;
    }

    // Adds the stack to the inventory; false when some is left over.
    public boolean m_36356_(ItemStack stack) { // addItem
        return inventory.m_36054_(stack);
    }

    // True when the game mode keeps this player from acting on the block.
    public boolean m_36187_(Level level, BlockPos pos, GameType gameType) { // blockActionRestricted
        // Ignores the held item, unlike Minecraft, which still lets an adventure player act on a
        // block named in the held stack's CanDestroy list.
        if (gameType == GameType.SPECTATOR) {
            return true;
        }
        return gameType == GameType.ADVENTURE && !abilities.f_35938_;
    }

    // ---- messages ----

    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        if (actionBar) {
            actionBarMessages.add(message);
        } else {
            chatMessages.add(message);
        }
    }

    public List<Component> getChatMessages() {
        return chatMessages;
    }

    public List<Component> getActionBarMessages() {
        return actionBarMessages;
    }

    // ---- combat ----

    // Forge's AttackEntityEvent first (cancelled: nothing happens), then the target is hurt with the
    // attack damage attribute (held-item modifiers included) through a player damage source.
    public void m_5706_(Entity target) { // attack
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            return;
        }
        // Only flat attribute damage here; Minecraft's attack also weighs the attack cooldown,
        // critical hits, enchantment bonus, sweeping and knockback.
        refreshEquipmentModifiers();
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (damage > 0.0F) {
            target.m_6469_(DamageSource.m_19344_(this), damage);
        }
    }

    @Override
    public boolean m_6673_(DamageSource source) { // isInvulnerableTo
        return super.m_6673_(source) || abilities.f_35934_ && !source.m_19378_();
    }

    @Override
    public SoundSource m_5720_() { // getSoundSource
        return SoundSource.PLAYERS;
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions size) { // getEyeHeight
        // Swimming, fall-flying and spin-attack poses get 0.4 in Minecraft; this stub gives them
        // 1.62.
        return pose == Pose.CROUCHING ? 1.27F : 1.62F;
    }

    // ---- tick ----

    // Forge's PlayerTickEvent around the tick (START / END); the inventory items tick in between.
    @Override
    public void m_8119_() { // tick
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        f_36099_ = f_36100_;
        Pose wanted = m_6144_() ? Pose.CROUCHING : Pose.STANDING;
        if (m_20089_() != wanted) {
            m_20124_(wanted);
        }
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void m_8107_() { // aiStep
        super.m_8107_();
        inventory.tickFor(this);
    }

    @Override
    protected void m_6153_() { // tickDeath: players stay until respawned
        f_20919_++;
    }

    // ---- save ----

    @Override
    protected void m_8097_() { // defineSynchedData
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("Inventory")) {
            inventory.m_36035_(tag.m_128437_("Inventory", 10));
        }
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128350_("Health", m_21223_());
    }

    @Override
    public Packet<?> m_5654_() { // getAddEntityPacket
        return null;
    }
}
