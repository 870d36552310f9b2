/*
 * Defines a gun item whose per-stack state (loaded rounds, reload progress, fire and melee
 * countdowns, aiming flag, spread) lives in the stack's compound tag under the string keys
 * declared below, while per-gun stats are copied into item fields from a FirearmPropertiesMap
 * variant. The inventory tick m_6883_ advances the counters and plays sound tracks keyed by tick
 * index. preReload/doReload and preMelee set those counters, and canShoot, canReload and canMelee
 * read them as gates. shoot grows the spread, spends a round, steps a ray from the eye to find the
 * first living entity, compares it with a block clip, then calls onEntityHit or onBlockHit.
 * Attachments sit in a four-slot item handler.
 */
package com.evravan.nmcguns.items.firearms.gun;

import com.evravan.nmcguns.api.NMCGunsClientInjections;
import com.evravan.nmcguns.api.NMCGunsInjections;
import com.evravan.nmcguns.capabilities.ammo.AmmoCapability;
import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.damage_sources.GunDamageSource;
import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.init.ModCapabilities;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.ModItemGroup;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentItem;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentsContainer;
import com.evravan.nmcguns.items.firearms.cap.InventoryCapProvider;
import com.evravan.nmcguns.items.firearms.event.GunCommonInteractions;
import com.evravan.nmcguns.items.firearms.misc.ScopeItem;
import com.evravan.nmcguns.items.firearms.misc.Sounds;
import com.evravan.nmcguns.items.firearms.renderer.ICustomModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.Model;
import com.evravan.nmcguns.util.Helpers;
import com.evravan.nmcguns.util.RayTrace;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class FirearmItem extends Item implements ICustomModel {

    /**
     * Source of every stat value; the constructor passes its base entry to Item, and
     * loadProperties copies the chosen variant into the fields below.
     */
    private final FirearmPropertiesMap firearmPropertiesMap;

    public int tier;


    /**
     * These stat fields are overwritten together by loadProperties. They belong to the item rather
     * than to a stack, so switching variant changes them for every stack of this item.
     */
    public int distance;
    public float inAccuracy;
    public float recoilMultiplier;
    public float recoil;
    /**
     * Holds the value produced by Properties.fireRate (argument times 20). shoot adds it to
     * FIRE_COUNTER and the inventory tick removes 20 per call, so fireRate(3) gives 60, which
     * stays positive for three tick calls.
     */
    public int fireRate;
    public float damage;
    /**
     * Also written to f_41371_ by loadProperties, and used as the top of the range that the
     * durability sync in m_6883_ maps AMMO onto.
     */
    protected int maxAmmo;
    public AmmoType ammoType;
    public int reloadTime;
    /**
     * Applied negated as an ADDITION modifier in getAttributeModifiers, so 0.02 becomes -0.02.
     */
    protected float movementSpeedReduction;
    /**
     * Already reduced by one in Properties.meleeDamage; getAttributeModifiers uses it as is with
     * the AK47 bayonet in slot 3, and minus 10 otherwise.
     */
    protected float meleeDamage;
    public Properties.DualWieldType dualWield;
    public boolean auto;
    public boolean canMeleeAttack;

    /**
     * Keyed by reload tick. playReloadSound looks up RELOAD - 1, so key 0 plays on the first tick
     * call after preReload sets RELOAD to 1.
     */
    protected HashMap<Integer, Sounds.SoundTrack> reloadSoundTracks = new HashMap<>();
    //Maps a firing tick index to the sound track played at that tick
    public Map<Integer, Sounds.SoundTrack> fireSoundTracks = new HashMap<>();

    /**
     * When true, canShoot also requires player.m_21206_() to be empty.
     */
    protected boolean twoHanded;
    public boolean cantAim;
    private boolean infiniteAmmo;
    /**
     * Set only through setHasEffect; makes m_41460_ report EPIC.
     */
    private boolean hasEffect = false;
    /**
     * Passed to the name and description injections and returned by getTextColor.
     */
    private ColorName textColor = ColorName.white;

    /**
     * Keys into the stack tag. RELOAD, FIRE_COUNTER, MELEE and MELEE_COUNTER are integer counters,
     * AIMING and FIRING are booleans, AMMO is the loaded round count, and SPREAD is the float
     * written by getSpread.
     */
    public static final String FLASHLIGHT_STATE = "light";
    public static final String RELOAD = "reload";
    public static final String AIMING = "aiming";
    public static final String FIRING = "firing";
    public static final String FIRE_COUNTER = "fireCounter";
    public static final String MELEE = "melee";
    public static final String MELEE_COUNTER = "meleeCounter";
    public static final String AMMO = "ammo";
    public static final String STACK_HANDLER = "stackhandler";
    public static final String SPREAD = "spread";
    public static final String DM_SUFFIX = "_dm_";
    /**
     * A fixed id, so every call of getAttributeModifiers yields a movement modifier with the same
     * identity.
     */
    protected static final UUID MOVEMENT_SPEED_MODIFIER_ID = UUID.fromString("2252A429-3349-4D2E-9231-51283D42BFBE");

    /**
     * Filled on the first call of getEntitiesCanApplyHeadshot and reused afterwards.
     */
    private static Set<EntityType<? extends LivingEntity>> ENTITIES_CAN_APPLY_HEADSHOT = null;

    /**
     * On the first call, the default set is handed with FIREARM_HEADSHOT_INJECTS to
     * checkInjectionReturned, and the result is cached. Later calls return the cached set, so the
     * injections are consulted only once.
     */
    public static Set<EntityType<? extends LivingEntity>> getEntitiesCanApplyHeadshot(){
        if (ENTITIES_CAN_APPLY_HEADSHOT == null) {
            ENTITIES_CAN_APPLY_HEADSHOT =
                    NMCGunsInjections.checkInjectionReturned(NMCGunsInjections.FIREARM_HEADSHOT_INJECTS,
                            Set.of(
                                    EntityType.f_20532_,
                                    EntityType.f_20551_,
                                    EntityType.f_20558_,
                                    EntityType.f_20562_,
                                    EntityType.f_20566_,
                                    EntityType.f_20568_,
                                    EntityType.f_20456_,
                                    EntityType.f_20458_,
                                    EntityType.f_20459_,
                                    EntityType.f_20460_,
                                    EntityType.f_20513_,
                                    EntityType.f_20524_,
                                    EntityType.f_20528_,
                                    EntityType.f_20481_,
                                    EntityType.f_20492_,
                                    EntityType.f_20493_,
                                    EntityType.f_20494_,
                                    EntityType.f_20495_,
                                    EntityType.f_20497_,
                                    EntityType.f_20500_,
                                    EntityType.f_20501_,
                                    EntityType.f_20530_,
                                    EntityType.f_20531_
                            ));
        }
        return ENTITIES_CAN_APPLY_HEADSHOT;
    }

    /**
     * The base variant is loaded at construction, so every field is set before any stack exists.
     */
    public FirearmItem(FirearmPropertiesMap firearmPropertiesMap) {
        super(firearmPropertiesMap.getBase());
        this.firearmPropertiesMap = firearmPropertiesMap;
        loadProperties(FirearmPropertiesMap.Variant.BASE);
    }

    /**
     * Copies the whole stat set from the chosen variant. Fields not held by the properties
     * (hasEffect, model, sound tracks) are left as they were.
     */
    public void loadProperties(FirearmPropertiesMap.Variant variant) {
        var properties = this.firearmPropertiesMap.get(variant);

        tier = properties.tier;
        distance = properties.distance;
        inAccuracy = properties.inAccuracy;
        recoilMultiplier = properties.recoilMultiplier;
        recoil = properties.recoil;
        fireRate = properties.fireRate;
        damage = properties.damage;
        maxAmmo = properties.maxAmmo;
        f_41371_ = maxAmmo;
        ammoType = properties.ammoType;
        reloadTime = properties.reloadTime;
        movementSpeedReduction = properties.movementSpeedReduction;
        meleeDamage = properties.meleeDamage;
        dualWield = properties.dualWield;
        auto = properties.auto;
        canMeleeAttack = properties.canMeleeAttack;
        twoHanded = properties.twoHanded;
        cantAim = properties.cantAim;
        infiniteAmmo = properties.infiniteAmmo;
        textColor = properties.textColor;
    }

    /**
     * All per-stack state in this class is read and written through this one tag.
     */
    public static CompoundTag getTag(ItemStack stack) {
        return stack.m_41784_();
    }

    public static int getAmmo(ItemStack stack) {
        CompoundTag tag = getTag(stack);
        return tag.m_128451_(AMMO);
    }

    /**
     * Does nothing for non-firearm stacks; otherwise writes the item's current maxAmmo, which
     * depends on the variant last loaded.
     */
    public static void setFullyLoaded(ItemStack stack) {
        Item item = stack.m_41720_();
        if (item instanceof FirearmItem) {
            getTag(stack).m_128405_(AMMO, ((FirearmItem) item).getMaxAmmo());
        }
    }

    public boolean hasInfiniteAmmo() {
        return infiniteAmmo;
    }

    //Marks this gun as a dummy gun, which is shown with epic rarity
    public FirearmItem setHasEffect() {
        this.hasEffect = true;
        return this;
    }

    public boolean isDummyGun() {
        return hasEffect;
    }

    /**
     * Dummy guns marked by setHasEffect show as EPIC; all others defer to Item.
     */
    @Override
    public Rarity m_41460_(ItemStack stack) {
        return this.hasEffect ? Rarity.EPIC : super.m_41460_(stack);
    }

    /**
     * The slot order is relied on elsewhere: slot 0 and 1 are filled by createWithAttachments,
     * slot 2 is read as the silencer by playFireSound and onEntityHit, and slot 3 as the bayonet
     * by getAttributeModifiers.
     */
    @Override
    public ICapabilityProvider initCapabilities(final ItemStack stack, @Nullable final CompoundTag nbt) {
        //Attachments - flashlight, scope, silencer, bayonet.
        return new InventoryCapProvider(4);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    /**
     * Runs the per-tick state machine for a stack. Non-player holders, and players for whom
     * m_6084_() is false, are skipped entirely. The steps run in order: clear state when not held,
     * fire sound and countdown, reload progress, melee swing, durability sync, and melee cooldown.
     */
    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int itemSlot, boolean isSelected) {
        if (!(entity instanceof Player && entity.m_6084_())) {
            return;
        }
        // A dual-wield gun also counts as held when it is the very same stack object (compared
        // with ==) as element 0 of the player's m_150109_().f_35976_.
        isSelected = isSelected || canDualWield() && ((Player) entity).m_150109_().f_35976_.get(0) == stack;
        CompoundTag compound = FirearmItem.getTag(stack);
        // Putting a gun away cancels a pending reload outright, so its progress is lost and the
        // next reload starts from 1.
        if (!isSelected) {
            compound.m_128405_(RELOAD, 0);
            compound.m_128379_(AIMING, false);
            compound.m_128379_(FIRING, false);
        }
        //fire pending
        int fire = compound.m_128451_(FIRE_COUNTER);
        // Fire sounds play only when world.m_5776_() is false, but the counter drops on both
        // sides. With fireRate 30, the counter goes 30 to 10 to -10, playing track indexes 0 and
        // 1. A negative remainder is kept, and the next shoot adds to it.
        if (fire > 0) {
            //Play fire sound
            if (!world.m_5776_()) {
                playFireSound(entity, stack, SoundSource.PLAYERS);
            }
            compound.m_128405_(FIRE_COUNTER, fire - 20);
        }
        //reload pending
        int reload = compound.m_128451_(RELOAD);
        // The sound is looked up before the increment, so the track index equals tick calls since
        // preReload. With reloadTime 40, doReload runs on the tick that raises the counter to 40,
        // after 39 calls, and only when m_5776_() is false.
        if (reload > 0) {
            playReloadSound(entity, stack, SoundSource.PLAYERS);
            compound.m_128405_(RELOAD, reload + 1);
            if (compound.m_128451_(RELOAD) >= reloadTime && !world.m_5776_()) {
                doReload((Player) entity, stack);
            }
        }
        //melee
        if (compound.m_128451_(MELEE) > 0) {
            if (compound.m_128471_(AIMING)) {
                compound.m_128379_(AIMING, false);
            }
            compound.m_128405_(MELEE, compound.m_128451_(MELEE) + 1);
            if (compound.m_128451_(MELEE) >= 10) {
                compound.m_128405_(MELEE, 0);
            }
        }
        //Keep the durability bar in sync with the ammo
        if (compound.m_128451_(AMMO) != stack.m_41776_() - stack.m_41773_()) {
            stack.m_41721_(getMaxAmmo() - compound.m_128451_(AMMO));
        }
        //Melee cooldown
        if (compound.m_128451_(MELEE_COUNTER) > 0) {
            compound.m_128405_(MELEE_COUNTER, compound.m_128451_(MELEE_COUNTER) - 1);
        }
        // The adjusted isSelected, including the dual-wield case, is what the super call receives.
        super.m_6883_(stack, world, entity, itemSlot, isSelected);
    }

    /**
     * Builds a fresh stack with each non-null attachment inserted, not simulated, into its fixed
     * slot. If the stack has no item handler capability, it is returned bare.
     */
    public ItemStack createWithAttachments(@Nullable AttachmentItem flashlight, @Nullable ScopeItem scopeItem, @Nullable AttachmentItem silencer,
                                           @Nullable AttachmentItem bayonet) {
        ItemStack equippedFirearm = new ItemStack(this);
        equippedFirearm.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(stackHandler -> {
            if (flashlight != null) {
                stackHandler.insertItem(0, new ItemStack(flashlight), false);
            }
            if (scopeItem != null) {
                stackHandler.insertItem(1, new ItemStack(scopeItem), false);
            }
            if (silencer != null) {
                stackHandler.insertItem(2, new ItemStack(silencer), false);
            }
            if (bayonet != null) {
                stackHandler.insertItem(3, new ItemStack(bayonet), false);
            }
        });
        return equippedFirearm;
    }

    /**
     * Used for playing the fire sound from an entity
     */
    public void playFireSound(Entity shooter, ItemStack stack, SoundSource category) {
        // The track index counts tick calls since the shot: with fireRate 60 and FIRE_COUNTER 20,
        // (60 - 20) / 20 = 1. A SILENCER in slot 2 lowers the track volume by 0.75 and anything
        // else raises it by 3.5, so 1.0 becomes 0.25 or 4.5. A stack without the item handler
        // throws NullPointerException.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof FirearmItem)) {
            return;
        }
        int fire = (getFireRate() - FirearmItem.getTag(stack).m_128451_(FIRE_COUNTER)) / 20; //Index of the current firing tick
        Sounds.SoundTrack sound = this.fireSoundTracks.get(fire);
        if (sound != null) {
            float volume = sound.volume + (AttachmentItem.isType(stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new).getStackInSlot(2), AttachmentItem.AttachmentTypes.SILENCER) ? -0.75F : 3.5F);
            shooter.f_19853_.m_5594_(null, shooter.m_142538_(), sound.sound.get(), category, volume, sound.pitch);
        }
    }

    /**
     * Called from m_6883_ only while RELOAD is at least 1, so the key RELOAD - 1 starts at 0.
     * Unlike fire sounds, this call is made on both sides.
     */
    public void playReloadSound(Entity shooter, ItemStack stack, SoundSource category) {
        int reload = FirearmItem.getTag(stack).m_128451_(RELOAD); //Get the tick
        Sounds.SoundTrack sound = this.reloadSoundTracks.get(reload - 1); // Sound track for this tick
        if (sound != null) {
            shooter.f_19853_.m_5594_(null, shooter.m_142538_(), sound.sound.get(), category, sound.volume, sound.pitch);
        }
    }

    public boolean canDualWield() {
        return this.dualWield != Properties.DualWieldType.NONE;
    }

    /**
     * Static form for arbitrary stacks; anything that is not a FirearmItem cannot dual-wield.
     */
    public static boolean canDualWield(ItemStack stack) {
        if (stack.m_41720_() instanceof FirearmItem) {
            return ((FirearmItem) stack.m_41720_()).dualWield != Properties.DualWieldType.NONE;
        }
        return false;
    }

    /**
     * Passes ignoreAmmo as true, so this form never rejects for an empty magazine.
     */
    public boolean canShoot(ItemStack stack, Player player) {
        return canShoot(stack, player, true);
    }

    /**
     * An area refusal from Helpers.canShoot sends the translated message through m_5661_ and
     * stops. Otherwise, every one of these must hold: m_5833_() is false; there is ammo, the
     * abilities flag f_35937_ is set, or ammo is ignored; no reload is running; FIRE_COUNTER is
     * below 1; no melee is running; and the off-hand check passes for two-handed guns.
     */
    public boolean canShoot(ItemStack stack, Player player, boolean ignoreAmmo) {
        CompoundTag compound = FirearmItem.getTag(stack);
        if (!Helpers.canShoot(player)) {
            player.m_5661_(new TranslatableComponent("item.nightmarecraft.generic.no_shooting_in_area"), true);
            return false;
        }
        return (!player.m_5833_() &&
                ((compound.m_128451_(FirearmItem.AMMO) > 0 || player.m_150110_().f_35937_ || ignoreAmmo) &&
                compound.m_128451_(FirearmItem.RELOAD) == 0 &&
                compound.m_128451_(FirearmItem.FIRE_COUNTER) < 1 &&
                compound.m_128451_(FirearmItem.MELEE) == 0 &&
                (!twoHanded || player.m_21206_().m_41619_())
        ));
    }

    /**
     * Requires a source of rounds (infinite ammo, the abilities flag f_35937_, or a positive count
     * in the ammo capability), no running reload or melee, and a magazine below maxAmmo.
     */
    public boolean canReload(ItemStack stack, Player player) {
        if (player.m_5833_()) {
            return false;
        }
        CompoundTag compound = FirearmItem.getTag(stack);
        return (
                ((infiniteAmmo || player.m_150110_().f_35937_ || getPlayerAmmoCount(player) > 0)
                        && compound.m_128451_(FirearmItem.RELOAD) == 0
                        && compound.m_128451_(FirearmItem.AMMO) < getMaxAmmo()
                        && compound.m_128451_(FirearmItem.MELEE) == 0)
        );
    }

    /**
     * Starting RELOAD at 1 is what makes m_6883_ begin counting. Zeroing FIRE_COUNTER drops any
     * remaining fire sounds and the shot cooldown.
     */
    public void preReload(Player player, ItemStack stack) {
        CompoundTag compound = FirearmItem.getTag(stack);
        compound.m_128405_(FirearmItem.RELOAD, 1);
        compound.m_128405_(FirearmItem.FIRE_COUNTER, 0);
        compound.m_128379_(FirearmItem.AIMING, false);
    }

    /**
     * have starts as the rounds held according to the durability sync. The amount taken is the
     * smaller of the player's reserve and m_41773_(): with maxAmmo 30 and 12 loaded, that value is
     * 18, so a reserve of 10 gives 22 rounds and removes 10 from the capability. Infinite ammo or
     * the abilities flag fills to maxAmmo and removes nothing.
     */
    public void doReload(Player player, ItemStack stack) {
        CompoundTag compound = FirearmItem.getTag(stack);
        int have = stack.m_41776_() - stack.m_41773_();
        if (!infiniteAmmo && (!player.m_150110_().f_35937_)) {
            int taken = Math.min(getPlayerAmmoCount(player), stack.m_41773_());
            have += taken;

            player.getCapability(ModCapabilities.AMMO).ifPresent(cap -> cap.removeAmmo(ammoType, taken));
        } else {
            have = getMaxAmmo();
        }
        compound.m_128405_(FirearmItem.AMMO, have);
        compound.m_128405_(RELOAD, 0);
    }

    /**
     * Checks how much ammo the player has in their inventory
     */
    public int getPlayerAmmoCount(Player player) {
        Optional<AmmoCapability> cap = player.getCapability(ModCapabilities.AMMO).resolve();
        return cap.map((ammo) -> ammo.getAmmo(ammoType)).orElse(0);
    }

    /**
     * Does nothing while canMelee is false. Otherwise starts the swing at 1, sets a 10-tick
     * cooldown, and drops aiming.
     */
    public void preMelee(ItemStack stack) {
        CompoundTag compound = FirearmItem.getTag(stack);
        if (this.canMelee(stack)) {
            compound.m_128405_(MELEE, 1);
            compound.m_128405_(MELEE_COUNTER, 10);
            compound.m_128379_(AIMING, false);
        }
    }

    public boolean canMelee(ItemStack stack) {
        CompoundTag compound = FirearmItem.getTag(stack);
        return (
                compound.m_128451_(MELEE) < 1 &&
                        compound.m_128451_(MELEE_COUNTER) <= 0 &&
                        canMeleeAttack
        );
    }

    /**
     * Gathers movement, m_6144_() and m_20096_() from the player, and uses this gun's own
     * inAccuracy and fireRate.
     */
    public float getSpread(ItemStack stack, Player player, boolean simulate) {
        return getSpread(stack, isPlayerMoving(player), player.m_6144_(), player.m_20096_(), simulate);
    }

    /**
     * Calculates and returns the current spread and, unless simulating, stores it into the NBT
     */
    public float getSpread(ItemStack stack, boolean isPlayerMoving, boolean isPlayerSneaking, boolean isPlayerOnGround, boolean simulate) {
        return getSpread(stack, isPlayerMoving, isPlayerSneaking, isPlayerOnGround, inAccuracy, fireRate, simulate);
    }

    /**
     * Static entry for callers that supply their own inAccuracy and fireRate instead of an item's
     * fields.
     */
    public static float getSpread(ItemStack stack, Player player, float inAccuracy, int fireRate, boolean simulate) {
        return getSpread(stack, isPlayerMoving(player), player.m_6144_(), player.m_20096_(), inAccuracy, fireRate, simulate);
    }

    /**
     * Worked example with inAccuracy 2, standing on the ground without aiming: 0 becomes 0.5, then
     * 1.025, capped at 8. Because the scaled value is what gets stored, stance factors compound on
     * later calls. isPlayerMoving and fireRate do not enter the formula.
     */
    public static float getSpread(ItemStack stack, boolean isPlayerMoving, boolean isPlayerSneaking, boolean isPlayerOnGround, float inAccuracy, int fireRate, boolean simulate) {
        /*
         * The stored spread grows by 5% plus a quarter of the inaccuracy per call,
         * then is scaled by stance:
         * sneaking 0.65x, in the air 1.65x, aiming 0.4x.
         * The result is capped at 4x the inaccuracy.
         */

        CompoundTag compound = getTag(stack);
        float spread = compound.m_128457_(SPREAD);
        float multiplier = 1.0f;

        if (isPlayerSneaking) {
            multiplier *= 0.65f;
        }
        if(!isPlayerOnGround) {
            multiplier *= 1.65f;
        }
        if (compound.m_128471_(AIMING)) {
            multiplier *= 0.4f;
        }

        spread = spread * 1.05f + inAccuracy / 4f;
        // Apply the stance multiplier
        spread *= multiplier;

        // Capped at 4x the inaccuracy
        if (spread > inAccuracy * 4f) {
            spread = inAccuracy * 4f;
        }

        // With simulate true, the tag is read but left unchanged; otherwise the new spread is
        // stored and the compound is set back on the stack through m_41751_.
        if (!simulate) {
            compound.m_128350_(SPREAD, spread);
            stack.m_41751_(compound);
        }

        return spread;
    }

    /**
     * A SILENCER attachment scales recoil by 0.75, so recoil 4 becomes 3.
     */
    public float getRecoil(ItemStack stack, Player player, boolean modified) {
        return recoil * (AttachmentItem.equippedAttachment(stack, AttachmentItem.AttachmentTypes.SILENCER) ? 0.75f : 1f);
    }

    /**
     * Returns false whenever player.f_19853_.f_46443_ is true. Otherwise, it reports movement if
     * any axis differs by more than 0.02 from the prevx, prevy and prevz values in the player's
     * persistent data.
     */
    public static boolean isPlayerMoving(Player player) {
        if (player.f_19853_.f_46443_) {
            return false;
        }
        CompoundTag compound = player.getPersistentData();
        double x = Math.abs(compound.m_128459_("prevx") - player.m_20185_());
        double y = Math.abs(compound.m_128459_("prevy") - player.m_20186_());
        double z = Math.abs(compound.m_128459_("prevz") - player.m_20189_());
        return x > 0.02F || y > 0.02F || z > 0.02F;
    }

    /**
     * Spread is computed and stored before the side check, so both sides grow SPREAD. Recoil is
     * applied on both sides at the end, while FIRE_COUNTER, the round spent and all hit handling
     * happen only when world.f_46443_ is false.
     */
    public void shoot(Level world, Player player, ItemStack stack) {
        float accuracy = this.getSpread(stack, player, false);
        float thisRecoil = this.getRecoil(stack, player, true);
        if (!(world.f_46443_)) {
            CompoundTag compound = FirearmItem.getTag(stack);
            compound.m_128405_(FirearmItem.FIRE_COUNTER, compound.m_128451_(FirearmItem.FIRE_COUNTER) + getFireRate());
            compound.m_128379_(FirearmItem.FIRING, true);
            if (!player.m_150110_().f_35937_) {
                compound.m_128405_(FirearmItem.AMMO, compound.m_128451_(FirearmItem.AMMO) - 1);
            }
            // Each axis gets an independent offset in [-accuracy, accuracy), added to the look
            // vector from m_20154_() without rescaling.
            double randomX = (new Random().nextDouble() * 2d - 1D) * accuracy;
            double randomY = (new Random().nextDouble() * 2d - 1D) * accuracy;
            double randomZ = (new Random().nextDouble() * 2d - 1D) * accuracy;
            Vec3 direction = player.m_20154_().m_82520_(randomX, randomY, randomZ);
            Vec3 eyeVector = player.m_20182_().m_82520_(0, player.m_20192_(), 0); //Get player's eye vector
            RayTrace rayTrace = new RayTrace(eyeVector, direction);
            // Samples points 0.2 blocks apart up to distance along the ray; each point is probed
            // with a 0.2-wide box for entities.
            ArrayList<Vec3> vecs = rayTrace.traverse(distance, 0.2D);
            boolean hit = false;
            for_loop:
            for (Vec3 vec : vecs) {
                if (hit) {
                    break;
                }
                List<Entity> entities = world.m_45933_(player, new AABB(vec.m_82520_(-0.1D, -0.1D, -0.1D), vec.m_82520_(0.1, 0.1, 0.1)));
                for (Entity entity : entities) {
                    // Only living entities whose m_20147_() is false count; their box, grown by
                    // 0.1, is clipped against the segment from the eye to the last sample point.
                    if (entity instanceof LivingEntity && !((LivingEntity) entity).m_20147_()) {
                        Optional<Vec3> possEntityHitPos = entity.m_142469_()
                                .m_82400_(0.1D)
                                .m_82371_(eyeVector, vecs.get(vecs.size() - 1));
                        if (possEntityHitPos.isPresent()) {
                            Vec3 entityHitPos = possEntityHitPos.get();
                            // The full-length block clip decides occlusion: the entity is hit only
                            // if it is no farther from the eye than the block hit point.
                            BlockHitResult blockResult = world.m_45547_(new ClipContext(eyeVector, eyeVector.m_82549_(direction.m_82490_(distance)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
                            BlockHitResult fluidResult;
                            if (entityHitPos.m_82554_(eyeVector) <= blockResult.m_82450_().m_82554_(eyeVector)) {
                                FirearmItem.createParticles(world, eyeVector, entityHitPos);
                                // A headshot needs the hit to be within a sixth of the entity's
                                // height from its eye height: for height 1.8, within 0.3
                                // vertically.
                                this.onEntityHit((LivingEntity) entity, player, stack, Math.abs(entity.m_20188_() - entityHitPos.m_7098_()) < ((LivingEntity) entity).m_20206_() / 6F);
                                fluidResult = world.m_45547_(new ClipContext(eyeVector, entityHitPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, null));
                            } else {
                                FirearmItem.createParticles(world, eyeVector, blockResult.m_82450_());
                                this.onBlockHit(blockResult, (ServerPlayer) player);
                                fluidResult = world.m_45547_(new ClipContext(eyeVector, blockResult.m_82450_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, null));
                            }
                            this.spawnWaterSplash(world, fluidResult);
                            hit = true;
                            // The labelled break leaves both loops once the first hit is resolved,
                            // so a bullet hits at most one target.
                            break for_loop;
                        }
                    }
                }
            }//end for loop
            // With no entity hit, the block clip alone decides. On a miss, the particle trail is
            // drawn to the end of the range.
            if (!hit) {
                BlockHitResult blockResult = world.m_45547_(new ClipContext(eyeVector, eyeVector.m_82549_(direction.m_82490_(distance)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
                if (blockResult.m_6662_() == HitResult.Type.BLOCK) {
                    createParticles(world, eyeVector, blockResult.m_82450_());
                    this.onBlockHit(blockResult, (ServerPlayer) player);
                    this.spawnWaterSplash(world, world.m_45547_(new ClipContext(eyeVector, blockResult.m_82450_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, null)));
                } else {
                    createParticles(world, eyeVector, eyeVector.m_82549_(direction.m_82490_(distance)));
                }
            }
        }
        // The first setter receives its getter minus the recoil; the second receives its getter
        // plus or minus the recoil, with the sign chosen by the world random.
        player.m_146926_(player.m_146909_() - thisRecoil);
        player.m_146922_(player.m_146908_() + thisRecoil * (world.f_46441_.nextBoolean() ? 1 : -1));
    }

    /**
     * Spawns six particles only when the clip hit a block whose fluid state equals
     * Fluids.f_76193_'s default state, and only on a ServerLevel.
     */
    protected void spawnWaterSplash(Level world, BlockHitResult result) {
        if (result == null || result.m_6662_() == HitResult.Type.MISS) {
            return;
        }
        Vec3 pos = result.m_82450_();
        if (world.m_6425_(result.m_82425_()) != Fluids.f_76193_.m_76145_()) {
            return;
        }
        if (world instanceof ServerLevel) {
            ((ServerLevel) world).m_8767_(ParticleTypes.f_123795_, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), 6, 0.0, 0.0, 0.0, 0.125D);
        }
    }

    /**
     * Builds the id from the registry path plus the suffix: a gun registered as nmcguns:pistol
     * with type "fire" looks up nmcguns:pistol_fire. When nothing is registered under that id, it
     * falls back to SoundEvents.f_12473_.
     */
    @Nullable
    protected SoundEvent getSound(String type) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("nmcguns", getRegistryName().toString().split(":")[1] + "_" + type));
        return sound == null ? SoundEvents.f_12473_ : sound;
    }

    public SoundEvent getHitSound() {
        return Sounds.BULLET_HIT.get();
    }

    public void playEmptySound(Player player) {
        playEmptySound(player.f_19853_, player.m_142538_());
    }

    /**
     * Plays the empty-click sound on about one call in seven, using the world's random.
     */
    public void playEmptySound(Level world, BlockPos pos) {
        if (world.f_46441_.nextInt(7) == 0) {
            world.m_5594_(null, pos, getEmptyShootSound(), SoundSource.PLAYERS, 1f, 1f);
        }
    }

    public SoundEvent getEmptyShootSound() {
        return Sounds.SHOOT_EMPTY.get();
    }

    public float getBulletDamage() {
        return damage;
    }

    /**
     * Passes the damage field itself, not getBulletDamage, to the shared block-hit logic.
     */
    public void onBlockHit(BlockHitResult blockResult, Player player) {
        GunCommonInteractions.onBlockHit(blockResult, player, this, damage);
    }

    /**
     * The headshot flag only triggers the game-event packet to a ServerPlayer whose target type is
     * in the headshot set; damage is not changed by it. The EnderDragon takes damage/4 +
     * min(damage, 1), so 20 becomes 6.
     */
    public void onEntityHit(LivingEntity entity, Player player, ItemStack stack, boolean headshot) {
        float thisDamage = damage;
        if (headshot && getEntitiesCanApplyHeadshot().contains(entity.m_6095_()) && player instanceof ServerPlayer playerMP) {
            playerMP.f_8906_.m_141995_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132159_, 0.0F));
        }
        entity.f_19802_ = 0;  //Resets invulnerability so consecutive hits register
        if (entity instanceof EnderDragon) {
            ((EnderDragon) entity).m_31120_(((EnderDragon) entity).f_31080_, DamageSource.m_19344_(player), thisDamage / 4f + Math.min(thisDamage, 1f)); //The dragon is damaged through one of its parts
        } else {
            // Any item in slot 2 sets the flag, whereas playFireSound checks for the SILENCER type
            // specifically. The flag is set before the damage call and cleared after it, so it is
            // readable only during m_6469_.
            if (!(stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new).getStackInSlot(2).m_41619_())) { //If there is an item in the silencer slot.
                entity.getPersistentData().m_128379_("gunShot", true); //Marks the hit as a silenced shot
            }
            entity.m_6469_(GunDamageSource.causeGunDamage(player, this).m_19366_(), thisDamage);
            entity.getPersistentData().m_128379_("gunShot", false);
        }
    }

    /**
     * Server-only trail. count is the largest axis distance rounded, divided by 1.5, then
     * truncated: 9 blocks gives 6, so points 1 to 5 of 6 get a particle. The loop also stops at 6
     * particles, and distances under 1.5 give none.
     */
    protected static void createParticles(Level world, Vec3 from, Vec3 to) {
        if (!(world instanceof ServerLevel)) {
            return;
        }
        double x = to.f_82479_ - from.f_82479_;
        double y = to.f_82480_ - from.f_82480_;
        double z = to.f_82481_ - from.f_82481_;
        int count = (int) (Math.round(Math.max(Math.max(Math.abs(x), Math.abs(y)), Math.abs(z))) / 1.5F);
        for (int i = 1; i < count && i < 7; i++) {
            ((ServerLevel) world).m_8767_(ParticleTypes.f_123762_, from.f_82479_ + x / count * i, from.f_82480_ + y / count * i, from.f_82481_ + z / count * i, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    public boolean isTwoHanded() {
        return twoHanded;
    }

    @Override
    public boolean m_6777_(BlockState state, Level worldIn, BlockPos pos, Player player) {
        return false;
    }

    // Cancels the swing animation.
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return true;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    /**
     * This method gets the default firerate of the firearm.
     */
    public int getFireRate() {
        return fireRate;
    }

    public int getMaxAmmo() {
        return this.maxAmmo;
    }

    @Override
    protected String m_41467_() {
        // Hands the default id, this item and textColor to the client description injections, and
        // returns whatever checkInjectionReturned gives back.
        return NMCGunsInjections.checkInjectionReturned(NMCGunsClientInjections.ITEM_DESCRIPTION_INJECTS, super.m_41467_(), this, textColor);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return NMCGunsInjections.checkInjectionReturned(NMCGunsClientInjections.ITEM_NAME_INJECTS, super.m_7626_(stack), this, stack, textColor);
    }

    @OnlyIn(Dist.CLIENT)
    private Model.ModelGetter model;

    @OnlyIn(Dist.CLIENT)
    @Override
    public BakedModel getCustomModel(BakedModel originalBakedModel) {
        return model == null ? null : new Model(originalBakedModel, model);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void setCustomModel(Model.ModelGetter getter) {
        this.model = getter;
    }

    /**
     * While MELEE is non-zero, attack damage is added: meleeDamage(15) stores 14, which gives +14
     * with the AK47 bayonet in slot 3 and +4 without it. Attack speed always gets
     * +Integer.MAX_VALUE. Only the main hand and off hand get this builder; other slots defer to
     * super.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon attack speed modifier", Integer.MAX_VALUE, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22279_, new AttributeModifier(FirearmItem.MOVEMENT_SPEED_MODIFIER_ID, "Movement speed modifier", -this.movementSpeedReduction, AttributeModifier.Operation.ADDITION));

        if (FirearmItem.getTag(stack).m_128451_(FirearmItem.MELEE) != 0) {
            builder.put(Attributes.f_22281_,
                    new AttributeModifier(f_41374_, "Weapon modifier",
                            stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new).getStackInSlot(3).m_41720_() == ModItems.AK47_BAYONET.get() ? this.meleeDamage : this.meleeDamage - 10,
                            AttributeModifier.Operation.ADDITION));
        }

        return (slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND) ? builder.build() : super.getAttributeModifiers(slot, stack);
    }

    /**
     * The stack is written into the open-menu buffer with m_130055_ for the other side, while the
     * server-side AttachmentsContainer is given this same stack object.
     */
    public static void openAttachmentsContainer(ServerPlayer player, ItemStack stack) {
        NetworkHooks.openGui(player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return new TranslatableComponent("nmcguns.container.attachments");
            }

            @Override
            public AbstractContainerMenu m_7208_(final int windowId, Inventory playerInv, final Player pl) {
                return new AttachmentsContainer(windowId, playerInv, stack);
            }
        }, buffer -> buffer.m_130055_(stack));
    }

    @Override
    public CompoundTag getShareTag(ItemStack stack) {
        // Sends the whole serialized stack rather than only its tag, and readShareTag restores it
        // through deserializeNBT on receipt.
        return stack.serializeNBT();
    }

    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
        stack.deserializeNBT(nbt);
    }

    /**
     * ticks and sounds are parallel arrays, and a length mismatch throws. A tick that is repeated
     * keeps the last sound given, so ticks {0, 20} map reload tick calls 1 and 21 to the two
     * tracks.
     */
    public void addReloadSoundTracks(int[] ticks, Sounds.SoundTrack... sounds) {
        if (ticks.length != sounds.length) {
            throw new IllegalArgumentException();
        }
        for (int i = 0; i < ticks.length; i++) {
            reloadSoundTracks.put(ticks[i], sounds[i]);
        }
    }

    public void addFireSoundTracks(int[] ticks, Sounds.SoundTrack... sounds) {
        if (ticks.length != sounds.length) {
            throw new IllegalArgumentException();
        }
        for (int i = 0; i < ticks.length; i++) {
            fireSoundTracks.put(ticks[i], sounds[i]);
        }
    }

    /**
     * @return the color name of the gun. Used for the gun display name.
     */
    public ColorName getTextColor() {
        return this.textColor;
    }

    public void setFireSound(Sounds.SoundTrack sound) {
        // Key 0 is the first tick call after a shot; this replaces any key-0 entry from
        // addFireSoundTracks.
        this.fireSoundTracks.put(0, sound);
    }

    public void setReloadSound(Sounds.SoundTrack sound) {
        // Key 0 is the first tick call after preReload, and it replaces any earlier key-0 entry.
        this.reloadSoundTracks.put(0, sound);
    }

    //Enchant Stuff

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    /**
     * Class used to house the stats for a FirearmItem
     */
    public static class Properties extends Item.Properties {
        private int tier = 0;
        private int distance;
        private float inAccuracy;
        private float recoilMultiplier = 1.0F;
        private float recoil;
        private int fireRate;
        private float damage;
        private int maxAmmo;
        private AmmoType ammoType;
        private int reloadTime;
        private float movementSpeedReduction;
        private float meleeDamage;
        private Properties.DualWieldType dualWield = Properties.DualWieldType.NONE;
        private boolean auto = true;
        private boolean canMeleeAttack = true;
        private boolean twoHanded;
        private boolean cantAim;
        private boolean infiniteAmmo;
        private ColorName textColor = ColorName.white;

        public Properties() {
            // Every instance starts in FIREARM_TAB through m_41491_.
            m_41491_(ModItemGroup.FIREARM_TAB);
        }

        /**
         * A copy constructor to a parent
         * /!\ the group is not copied.
         */
        public Properties(Properties parent) {
            // this() re-applies the tab; only fields declared in this class are copied, so
            // inherited settings, including what maxAmmo passed to m_41503_, are not.
            this();
            this.tier = parent.tier;
            this.distance = parent.distance;
            this.inAccuracy = parent.inAccuracy;
            this.recoilMultiplier = parent.recoilMultiplier;
            this.recoil = parent.recoil;
            this.fireRate = parent.fireRate;
            this.damage = parent.damage;
            this.maxAmmo = parent.maxAmmo;
            this.ammoType = parent.ammoType;
            this.reloadTime = parent.reloadTime;
            this.movementSpeedReduction = parent.movementSpeedReduction;
            this.meleeDamage = parent.meleeDamage;
            this.dualWield = parent.dualWield;
            this.auto = parent.auto;
            this.canMeleeAttack = parent.canMeleeAttack;
            this.twoHanded = parent.twoHanded;
            this.cantAim = parent.cantAim;
            this.infiniteAmmo = parent.infiniteAmmo;
            this.textColor = parent.textColor;
        }

        public Properties tier(int tier) {
            this.tier = tier;
            return this;
        }

        public Properties distance(int distance) {
            this.distance = distance;
            return this;
        }

        public Properties inaccuracy(float inAccuracy) {
            this.inAccuracy = inAccuracy;
            return this;
        }

        public Properties recoil(float recoil) {
            this.recoil = recoil;
            return this;
        }

        public Properties fireRate(float fireRate) {
            // The cast truncates: 1.5 becomes 30, and 0.04 becomes 0.
            this.fireRate = (int) (fireRate * 20);
            return this;
        }

        public Properties damage(float damage) {
            this.damage = damage;
            return this;
        }

        public Properties maxAmmo(int maxAmmo) {
            this.maxAmmo = maxAmmo;
            // The count is also handed to super.m_41503_, which the durability sync in m_6883_
            // works against.
            super.m_41503_(maxAmmo);
            return this;
        }

        public Properties ammoType(AmmoType type) {
            this.ammoType = type;
            return this;
        }

        public Properties reloadTime(int ticks) {
            // Compared directly with the RELOAD counter in m_6883_.
            this.reloadTime = ticks;
            return this;
        }

        public Properties movementSpeedReduction(float amount) {
            this.movementSpeedReduction = amount;
            return this;
        }

        public Properties meleeDamage(float amount) {
            // Stores one less than the given amount, floored at zero: 8 becomes 7, and 0.5 becomes
            // 0.
            this.meleeDamage = Math.max(0, amount - 1);
            return this;
        }

        public Properties dualWield(Properties.DualWieldType type) {
            this.dualWield = type;
            return this;
        }

        public Properties manual() {
            // Clears the auto flag, which defaults to true.
            this.auto = false;
            return this;
        }

        public Properties cannotMelee() {
            this.canMeleeAttack = false;
            return this;
        }

        public Properties twoHanded() {
            this.twoHanded = true;
            return this;
        }

        public Properties oneHanded() {
            this.twoHanded = false;
            return this;
        }

        public Properties cantAim() {
            this.cantAim = true;
            return this;
        }

        public Properties infiniteAmmo() {
            this.infiniteAmmo = true;
            return this;
        }

        public Properties setColorName(ColorName color) {
            this.textColor = color;
            return this;
        }

        /**
         * NONE is the only value for which canDualWield returns false.
         */
        public enum DualWieldType {
            PISTOL,
            SMG,
            NONE
        }
    }

    /**
     * Maps each display colour name to the ChatFormatting used for the gun's name text.
     */
    public enum ColorName {
        white(ChatFormatting.WHITE),
        green(ChatFormatting.GREEN),
        blue(ChatFormatting.BLUE),
        purple(ChatFormatting.DARK_PURPLE),
        red(ChatFormatting.DARK_RED);

        private final ChatFormatting color;

        ColorName(ChatFormatting color) {
            this.color = color;
        }

        public ChatFormatting getColor() {
            return color;
        }
    }
}
