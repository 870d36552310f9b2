/*
 * Drives a magazine gun that must spin up before it fires. shoot marks the stack as firing and
 * passes to the parent shot only once the tag's wind count reaches 10. The per-call update on the
 * holder raises wind by one per call while firing and clears it otherwise. The same update plays
 * the fire and reload sound tracks from their counters, advances the reload and melee counters,
 * and ties the value written through m_41721_ to the ammo count. All of this state lives in the
 * stack's compound tag, and preReload clears wind so that each reload forces a new spin-up.
 */
package com.evravan.nmcguns.items.firearms.gun;

import com.evravan.nmcguns.init.FirearmPropertiesMap;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentItem;
import com.evravan.nmcguns.items.firearms.misc.Sounds;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.CapabilityItemHandler;

public class Minigun extends MagazineGun {
    /**
     * Tag key for the spin-up count; at 10 or more the gun is up to speed and shots go through.
     */
    public static final String WIND = "wind";

    public Minigun(FirearmPropertiesMap properties, Supplier<Item> magazineType) {
        super(properties, magazineType);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int itemSlot, boolean isSelected) {
        // Runs only for a player whose m_6084_ holds and whose level's m_5776_ is false, the same
        // m_5776_ check under which shoot sets firing.
        if (entity instanceof Player && entity.m_6084_() && !entity.f_19853_.m_5776_()) {
            // With dual wielding, the stack also counts as selected when it is the first entry of
            // the player's f_35976_ list.
            isSelected = isSelected || (canDualWield() && ((Player) entity).m_150109_().f_35976_.get(0) == stack);

            CompoundTag compound = stack.m_41784_();

            // Putting the gun away cancels a reload in progress and clears aiming and firing,
            // which also lets wind fall to 0 further down.
            if (!isSelected) {
                compound.m_128405_("reload", 0);
                compound.m_128379_("aiming", false);
                compound.m_128379_("firing", false);
            }

            int fire = compound.m_128451_("fireCounter");
            if (fire > 0) {
                // The counter falls by 20 per call, and the elapsed share of the fire rate picks
                // the sound step: with a fire rate of 60 and a counter of 60, the step is 0 and
                // the counter becomes 40, and the next call gives step 1.
                compound.m_128405_("fireCounter", fire - 20);
                fire = (getFireRate() - fire) / 20;
                Sounds.SoundTrack sound = fireSoundTracks.get(fire);
                if (sound != null) {
                    // A silencer in attachment slot 2 lowers the track's volume by 0.75, otherwise
                    // it is raised by 3.5; a stack without the item handler capability throws
                    // NullPointerException here.
                    float volume = sound.volume + (AttachmentItem.isType(stack
                            .getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
                            .orElseThrow(NullPointerException::new).getStackInSlot(2),
                        AttachmentItem.AttachmentTypes.SILENCER) ? -0.75f : 3.5f);

                    // Pitch varies randomly by up to half a unit either side of the track's pitch.
                    world.m_5594_(null, entity.m_142538_(), sound.sound.get(), SoundSource.PLAYERS,
                        volume, sound.pitch + world.f_46441_.nextFloat() - 0.5f);
                }
            }

            int reload = compound.m_128451_("reload");
            // A reload counter of 1 or more means a reload is in progress: track reload-1 plays,
            // so a counter of 1 plays track 0, then the counter rises and doReload runs once it
            // reaches reloadTime.
            if (reload > 0) {
                Sounds.SoundTrack sound = reloadSoundTracks.get(reload - 1);
                if (sound != null) {
                    world.m_5594_(null, entity.m_142538_(), sound.sound.get(), SoundSource.PLAYERS,
                        sound.volume, sound.pitch);
                }

                compound.m_128405_("reload", reload + 1);
                if (compound.m_128451_("reload") >= reloadTime) {
                    doReload((Player) entity, stack);
                }
            }

            // A melee counter runs from 1 up to 10 and then resets to 0, so one swing lasts nine
            // further calls.
            if (compound.m_128451_("melee") > 0) {
                compound.m_128405_("melee", compound.m_128451_("melee") + 1);
                if (compound.m_128451_("melee") >= 10) {
                    compound.m_128405_("melee", 0);
                }
            }

            // Keeps m_41776_ minus m_41773_ in step with ammo by writing getMaxAmmo() minus ammo;
            // for example, a maximum of 100 with 70 rounds writes 30.
            if (compound.m_128451_("ammo") != stack.m_41776_() - stack.m_41773_()) {
                stack.m_41721_(getMaxAmmo() - compound.m_128451_("ammo"));
            }


            if (compound.m_128471_("firing")) {
                // While firing, each call adds one to wind and plays the wind-up sound until wind
                // reaches 10; after that the shooting sound plays with a random pitch from 0.75 up
                // to 1.25.
                if (compound.m_128451_(WIND) < 10) {
                    compound.m_128405_(WIND, compound.m_128451_(WIND) + 1);
                    world.m_5594_(null, entity.m_142538_(), Sounds.MINIGUN_WIND_UP.get(),
                        SoundSource.PLAYERS, 0.8f, 0.85f);
                } else {
                    world.m_5594_(null, entity.m_142538_(), Sounds.MINIGUN_SHOOT.get(),
                        SoundSource.PLAYERS, 0.8f, 0.75f + world.f_46441_.nextFloat() / 2);
                }

                ((Player) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 10, true, false));
            } else if (compound.m_128451_(WIND) != 0) {
                // Releasing the trigger drops wind straight to 0, so the next burst needs the full
                // ten-call spin-up again.
                compound.m_128405_(WIND, 0);
            }
        }
    }


    @Override
    public void shoot(Level world, Player player, ItemStack stack) {
        CompoundTag compound = stack.m_41784_();

        // we have fired check
        if (!world.m_5776_()) {
            // Setting firing here is what makes the holder update count wind up, and it is set
            // even when the shot itself is held back.
            compound.m_128379_("firing", true);
        }

        // can we fire yet
        if (compound.m_128451_(WIND) >= 10) {
            // The shell sound plays on about one spun-up shot in five.
            if (world.f_46441_.nextInt(5) == 0) {
                world.m_6269_(
                    null, player, Sounds.MINIGUN_SHELLS.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            // Only a fully spun-up minigun reaches the parent's shot.
            super.shoot(world, player, stack);
        }
    }

    @Override
    public void preReload(Player player, ItemStack stack) {
        // Clearing wind before the parent's reload setup means the barrel must spin up again after
        // reloading.
        stack.m_41784_().m_128405_(WIND, 0);
        super.preReload(player, stack);
    }
}
