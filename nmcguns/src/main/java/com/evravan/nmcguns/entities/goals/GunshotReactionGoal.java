/*
 * A target goal that lets a monster pick a nearby player who is firing a gun. The check finds the
 * nearest player within 25 blocks of the mob who holds a FirearmItem whose tag has "firing" set to
 * true. It then rolls a chance that depends on how loud the weapon is. Start hands the chosen
 * player to the mob as its target.
 */
package com.evravan.nmcguns.entities.goals;

import com.evravan.nmcguns.items.firearms.attachment.AttachmentItem;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.gun.RocketLauncherItem;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;

public class GunshotReactionGoal extends TargetGoal {
    @Nullable
    protected LivingEntity target;
    protected Predicate<Entity> validate = entity -> {
        if (!EntitySelector.f_20406_.test(entity)) {
            return false;
        }
        // Only the selected hotbar stack counts; a missing tag or a false "firing" flag rejects
        // the player.
        ItemStack selected = ((Player) entity).m_150109_().m_36056_();
        return selected.m_41720_() instanceof FirearmItem && selected.m_41783_() != null && selected.m_41783_().m_128471_("firing");
    };

    public GunshotReactionGoal(Monster monster) {
        super(monster, false);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // A mob that already has a target is never switched to the shooter.
        if (f_26135_.m_5448_() != null) {
            return false;
        }

        // Cleared so that a player chosen in an earlier check is not returned again.
        target = null;
        Player potential = f_26135_.f_19853_.m_5788_(f_26135_.m_20185_(), f_26135_.m_20188_(), f_26135_.m_20189_(), 25, validate);
        if (potential != null) {
            ItemStack selected = potential.m_150109_().m_36056_();
            if (selected.m_41720_() instanceof RocketLauncherItem) {
                // Rocket launchers get a 1 in 10 chance per check.
                if (f_26135_.f_19853_.f_46441_.nextInt(10) == 0) {
                    target = potential;
                }
            } else {
                // Slot 2 of the gun's item handler is checked for a silencer. A gun without the
                // item handler capability throws here.
                float volume = AttachmentItem.isType(
                        selected.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElseThrow(NullPointerException::new).getStackInSlot(2),
                        AttachmentItem.AttachmentTypes.SILENCER
                ) ? 0.5f : 3.0f;
                // Examples: silenced, volume 0.5 gives nextInt(35), a 1 in 35 chance; unsilenced,
                // volume 3.0 gives nextInt(10), a 1 in 10 chance.
                if (f_26135_.f_19853_.f_46441_.nextInt((int) (40.0F - 10.0F * volume)) == 0) {
                    target = potential;
                }
            }
        }
        return target != null;
    }

    @Override
    public void m_8056_() {
        // The target must be set before the base start runs.
        f_26135_.m_6710_(target);
        super.m_8056_();
    }
}
