// Plain stand-in of Minecraft's net.minecraft.world.entity.LivingEntity (host class, not the game's code).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> appliedEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    public int f_20916_; // hurtTime
    public int f_20917_; // hurtDuration
    public int f_20919_; // deathTime
    protected boolean f_20890_; // dead
    @Nullable
    private DamageSource lastDamageSource;
    @Nullable
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
        this.f_19850_ = true;
    }

    // ---- health ----

    public float m_21223_() { // getHealth
        return health;
    }

    public void m_21153_(float health) { // setHealth
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() { // getMaxHealth
        return (float) m_21133_(Attributes.f_22276_);
    }

    public boolean m_21224_() { // isDeadOrDying
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() { // isAlive
        return !m_146910_() && health > 0.0F;
    }

    @Nullable
    public DamageSource m_21225_() { // getLastDamageSource
        return lastDamageSource;
    }

    public void m_6703_(@Nullable LivingEntity mob) { // setLastHurtByMob
        this.lastHurtByMob = mob;
    }

    // ---- attributes ----

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue
        return attributes.m_22181_(attribute);
    }

    // Applies the attribute modifiers of the items in the hand/armour slots
    // (Item.getAttributeModifiers(slot, stack)); those applied before are taken off first.
    public void refreshEquipmentModifiers() {
        for (Multimap<Attribute, AttributeModifier> previous : appliedEquipment.values()) {
            attributes.m_22161_(previous);
        }
        appliedEquipment.clear();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack current = m_6844_(slot);
            if (current != null && !current.m_41619_()) {
                Multimap<Attribute, AttributeModifier> mods = current.m_41720_().getAttributeModifiers(slot, current);
                if (!mods.isEmpty()) {
                    attributes.m_22178_(mods);
                    appliedEquipment.put(slot, mods);
                }
            }
        }
    }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance instance) { // addEffect
        return m_147207_(instance, null);
    }

    /**
     * No canBeAffected check or Forge applicability event runs here, so any effect is accepted,
     * unlike Minecraft.
     */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) { // addEffect(instance, source)
        MobEffectInstance existing = activeEffects.get(instance.m_19544_());
        if (existing == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        if (existing.m_19558_(instance)) {
            existing.m_19544_().m_6386_(this, attributes, existing.m_19564_());
            existing.m_19544_().m_6385_(this, attributes, existing.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) { // hasEffect
        return activeEffects.containsKey(effect);
    }

    /**
     * Only drops effects whose tickDown answers false; Minecraft also runs each effect's per-tick
     * action, such as poison damage.
     */
    protected void m_21217_() { // tickEffects
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            if (!instance.tickDown()) {
                instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
                it.remove();
            }
        }
    }

    // ---- equipment ----

    public abstract ItemStack m_6844_(EquipmentSlot slot); // getItemBySlot

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack); // setItemBySlot

    public abstract Iterable<ItemStack> m_6168_(); // getArmorSlots

    public Iterable<ItemStack> m_6167_() { // getAllSlots (hands, then armour)
        java.util.List<ItemStack> all = new ArrayList<>();
        all.add(m_6844_(EquipmentSlot.MAINHAND));
        all.add(m_6844_(EquipmentSlot.OFFHAND));
        m_6168_().forEach(all::add);
        return all;
    }

    public ItemStack m_21205_() { // getMainHandItem
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() { // getOffhandItem
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return hand == InteractionHand.MAIN_HAND ? m_6844_(EquipmentSlot.MAINHAND) : m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /**
     * Does nothing here; Minecraft sends an item-break event so clients show the break sound and
     * particles.
     */
    public void m_21166_(EquipmentSlot slot) { // broadcastBreakEvent(EquipmentSlot)
    }

    public void m_21190_(InteractionHand hand) { // broadcastBreakEvent(InteractionHand)
        m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Always right in this stub; Minecraft lets players and mobs be left-handed.
     */
    public HumanoidArm m_5737_() { // getMainArm
        return HumanoidArm.RIGHT;
    }

    /**
     * Starts no swing and sends nothing here, unlike Minecraft, which sets the swing state and
     * tells clients.
     */
    public void m_6674_(InteractionHand hand) { // swing; Forge: an item whose onEntitySwing answers true swings no arm
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && stack.m_41720_().onEntitySwing(stack, this)) {
            return;
        }
    }

    // ---- damage ----

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // No Forge LivingAttackEvent or shield blocking happens here, unlike Minecraft's hurt.
        if (m_6673_(source) || f_19853_.m_5776_() || m_21224_()) {
            return false;
        }
        if (source.m_19384_() && m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            m_6703_(living);
        }
        if (fresh) {
            f_19864_ = true;
            if (attacker != null) {
                double dx = attacker.m_20185_() - m_20185_();
                double dz = attacker.m_20189_() - m_20189_();
                if (dx * dx + dz * dz < 1.0E-4) {
                    dx = (Math.random() - Math.random()) * 0.01;
                    dz = (Math.random() - Math.random()) * 0.01;
                }
                m_147240_(0.4, dx, dz);
            }
        }
        lastDamageSource = source;
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    /**
     * Subtracts the raw amount here; Minecraft first applies armour, protection, absorption and
     * Forge's hurt and damage events.
     */
    protected void m_6475_(DamageSource source, float amount) { // actuallyHurt
        if (!m_6673_(source)) {
            m_21153_(health - amount);
        }
    }

    // Knock-back away from (x, z); Forge's LivingKnockBackEvent may change or cancel it.
    public void m_147240_(double strength, double x, double z) { // knockback
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        strength = event.getStrength() * (1.0 - m_21133_(Attributes.f_22278_));
        x = event.getRatioX();
        z = event.getRatioZ();
        if (strength <= 0) {
            return;
        }
        double len = Math.sqrt(x * x + z * z);
        if (len == 0) {
            return;
        }
        double kx = x / len * strength;
        double kz = z / len * strength;
        net.minecraft.world.phys.Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ / 2.0 - kx, f_19861_ ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - kz);
    }

    /**
     * Only marks death here; Minecraft also fires Forge's LivingDeathEvent and drops loot.
     */
    public void m_6667_(DamageSource source) { // die
        if (f_20890_) {
            return;
        }
        f_20890_ = true;
        lastDamageSource = source;
    }

    @Override
    public boolean m_6087_() { // isPickable
        return !m_146910_();
    }

    // ---- tick ----

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (!f_19853_.m_5776_()) {
            refreshEquipmentModifiers();
        }
        m_8107_();
    }

    @Override
    public void m_6075_() { // baseTick
        super.m_6075_();
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (m_21224_()) {
            m_6153_();
        }
        if (!f_19853_.m_5776_()) {
            m_21217_();
        }
    }

    protected void m_6153_() { // tickDeath
        f_20919_++;
        if (f_20919_ >= 20 && !m_146910_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    // Living entities do not travel in the stand-in (no gravity): they stay where they are put and
    // are on the ground when a non-air block is right below their feet.
    public void m_8107_() { // aiStep
        if (!m_21224_() && !f_19853_.m_5776_()) {
            m_6140_();
        }
        double feet = m_20186_();
        net.minecraft.core.BlockPos below = new net.minecraft.core.BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(feet - 0.01), (int) Math.floor(m_20189_()));
        f_19861_ = feet - Math.floor(feet) < 0.01 && !f_19853_.m_8055_(below).m_60795_();
    }

    protected void m_6140_() { // serverAiStep
    }
}
