/*
 * Extension points: public lists of Inject hooks that other code can fill, plus three helpers.
 * Each helper walks a list in order and runs only the first hook whose shouldExecute accepts the
 * arguments; later hooks are skipped. checkInjection ignores the outcome, checkInjectionBool
 * reports whether a hook ran, and checkInjectionReturned lets that hook replace a default value.
 */
package com.evravan.nmcguns.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;

public class NMCGunsInjections {
    public static final List<Inject<Void>> PROXY_MINE_EXPLOSION_INJECTS = new ArrayList<>();
    public static final List<Inject<Void>> ROCKET_EXPLOSION_INJECTS = new ArrayList<>();

    public static final List<Inject<Void>> ITEM_FLAME_THROWER_INJECTS = new ArrayList<>();

    public static final List<Inject<Void>> GUN_COMMON_INTERACTIONS_INJECTS = new ArrayList<>();

    public static final List<Inject<Set<EntityType<? extends LivingEntity>>>> FIREARM_HEADSHOT_INJECTS = new ArrayList<>();

    public static final List<Inject<Set<Block>>> EXPLOSION_TIER_1_INJECTS = new ArrayList<>();
    public static final List<Inject<Set<Block>>> EXPLOSION_TIER_2_INJECTS = new ArrayList<>();
    public static final List<Inject<Set<Block>>> EXPLOSION_TIER_3_INJECTS = new ArrayList<>();

    /**
     * shouldExecute sees the caller's arguments and decides whether this hook handles the call;
     * execute gets the current value (null for Void hooks) plus the same arguments.
     */
    public interface Inject<T> {
        boolean shouldExecute(Object... args);

        T execute(T returned, Object... args);
    }

    public static void checkInjection(List<Inject<Void>> injects,Object... args) {
        for (Inject<?> inject : injects) {
            if(inject.shouldExecute(args)) {
                inject.execute(null, args);
                return;
            }
        }
    }

    /**
     * Returns true as soon as one hook has run; an empty list or no matching hook gives false.
     */
    public static boolean checkInjectionBool(List<Inject<Void>> injects,Object... args) {
        for (Inject<Void> inject : injects) {
            if(inject.shouldExecute(args)) {
                inject.execute(null, args);
                return true;
            }
        }

        return false;
    }

    /**
     * A matching hook that returns null, or no match at all, yields defaultValue. For example, a
     * Set<Block> hook returning null leaves the caller's default set in place.
     */
    public static <T> T checkInjectionReturned(List<Inject<T>> injects, T defaultValue, Object... args) {
        T t = null;
        for (Inject<T> inject : injects) {
            if(inject.shouldExecute(args)) {
                t = inject.execute(defaultValue, args);
                break;
            }
        }
        return t == null ? defaultValue : t;
    }
}
