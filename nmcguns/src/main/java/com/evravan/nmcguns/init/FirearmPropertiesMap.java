/*
 * Builds a catalogue of firearm stat sets, where each gun has one base FirearmItem.Properties plus
 * optional per-Variant overrides. Each static field calls props(), which wraps the base in a new
 * instance and records it in ALL, then chains put calls. Each put starts a new Properties from the
 * base, lets a lambda change some settings, and stores the result under that variant. Lookups go
 * through get, which returns the base for BASE or for any variant with no stored override. Static
 * fields initialize top to bottom when the class loads, so every instance exists and sits in ALL
 * once the class is first used.
 */
package com.evravan.nmcguns.init;

import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.google.common.collect.Maps;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class FirearmPropertiesMap {
    /**
     * Holds every instance made through props(); because the constructor is private and only
     * props() calls it, the set holds all of them. It must stay declared above the weapon fields,
     * because static initializers run in textual order and props() would otherwise hit a null set.
     * The class defines no equals, so the HashSet compares by identity and iterates in no fixed
     * order.
     */
    public static final Set<FirearmPropertiesMap> ALL = new HashSet<>();

    /**
     * Single entry point for creating instances, so registration in ALL cannot be skipped.
     */
    private static FirearmPropertiesMap props(FirearmItem.Properties baseProperties) {
        FirearmPropertiesMap props = new FirearmPropertiesMap(baseProperties);
        ALL.add(props);
        return props;
    }

    /**
     * The two put calls each derive from the base, not from each other. The DEATHMATCH Properties
     * is built from the base, so the 0.45 recoil set for ZOMBIE_APOCALYPSE does not carry into it,
     * while DEATHMATCH replaces damage 1000 with 10 and meleeDamage 16 with 25.
     */
    public static FirearmPropertiesMap AK47 = props(new FirearmItem.Properties()
            .inaccuracy(0.02F)
            .recoil(0.35F)
            .damage(1000)
            .distance(100)
            .fireRate(2F)
            .maxAmmo(30)
            .reloadTime(30)
            .movementSpeedReduction(0.01f)
            .meleeDamage(16)
            .twoHanded()
            .ammoType(AmmoType.ASSAULT_RIFLE)
            .setColorName(FirearmItem.ColorName.green)
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .recoil(0.45f)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(1)
            .damage(10f)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    public static FirearmPropertiesMap BENELLI_M4 = props(new FirearmItem.Properties()
            .inaccuracy(0.475F)
            .recoil(1.35F)
            .damage(1000f)
            .distance(23)
            .fireRate(6F)
            .maxAmmo(8)
            .reloadTime(20)
            .movementSpeedReduction(0.0125F)
            .meleeDamage(6)
            .ammoType(AmmoType.SHOTGUN)
            .twoHanded()
            .manual()
            .setColorName(FirearmItem.ColorName.purple)
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .inaccuracy(0.825f)
            .distance(10)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(3)
            .damage(12.143f)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    /**
     * No ZOMBIE_APOCALYPSE override is put here, so get(ZOMBIE_APOCALYPSE) returns the base object
     * itself rather than a separate Properties.
     */
    public static FirearmPropertiesMap DESERT_EAGLE = props(new FirearmItem.Properties()
            .inaccuracy(0.0125F)
            .recoil(1.5F)
            .damage(1325)
            .distance(60)
            .fireRate(2F)
            .maxAmmo(9)
            .reloadTime(30)
            .movementSpeedReduction(0.00775F)
            .meleeDamage(3.5F)
            .ammoType(AmmoType.PISTOL)
            .dualWield(FirearmItem.Properties.DualWieldType.PISTOL)
            .manual()
            .setColorName(FirearmItem.ColorName.purple)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(3)
            .damage(80F)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    /**
     * The ZOMBIE_APOCALYPSE override raises damage from 1.75 to 6 and distance from 25 to 40.
     * DEATHMATCH sets damage 5.714 starting again from the base values.
     */
    public static FirearmPropertiesMap DOUBLE_BARREL = props(new FirearmItem.Properties()
            .inaccuracy(0.495F)
            .recoil(1.6F)
            .damage(1.75f)
            .distance(25)
            .fireRate(3F)
            .maxAmmo(2)
            .reloadTime(30)
            .movementSpeedReduction(0.012F)
            .meleeDamage(6)
            .ammoType(AmmoType.SHOTGUN)
            .twoHanded()
            .manual()
            .setColorName(FirearmItem.ColorName.green)
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .inaccuracy(0.710f)
            .damage(6f)
            .distance(40)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(1)
            .damage(5.714f)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    public static FirearmPropertiesMap ENFORCER = props(new FirearmItem.Properties()
            .inaccuracy(0.0135F)
            .recoil(1.4F)
            .damage(445)
            .distance(55)
            .fireRate(2F)
            .maxAmmo(8)
            .reloadTime(30)
            .movementSpeedReduction(0.0075F)
            .meleeDamage(3.5F)
            .ammoType(AmmoType.PISTOL)
            .dualWield(FirearmItem.Properties.DualWieldType.PISTOL)
            .manual()
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .damage(100)
            .meleeDamage(50)
    ).put(Variant.DEATHMATCH, p -> p
            .meleeDamage(25)
            .damage(15f)
            .infiniteAmmo()
    );

    public static FirearmPropertiesMap FAMAS = props(new FirearmItem.Properties()
            .inaccuracy(0.0225F)
            .recoil(0.55F)
            .damage(188f)
            .distance(85)
            .fireRate(1F)
            .maxAmmo(25)
            .reloadTime(33)
            .movementSpeedReduction(0.015F)
            .meleeDamage(5)
            .twoHanded()
            .ammoType(AmmoType.ASSAULT_RIFLE)
            .setColorName(FirearmItem.ColorName.blue)
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .damage(28)
            .meleeDamage(50)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(2)
            .meleeDamage(25)
            .damage(12f)
            .infiniteAmmo()
    );

    /**
     * With no put calls the variant map stays empty, so get returns this same base Properties for
     * every variant; a change made to it through one lookup shows in all of them.
     */
    public static FirearmPropertiesMap FGM_148_JAVELIN = props(new FirearmItem.Properties()
            .inaccuracy(0F)
            .recoil(3.75F)
            .damage(-1)
            .distance(200)
            .fireRate(50F)
            .maxAmmo(1)
            .reloadTime(50)
            .movementSpeedReduction(0.02F)
            .ammoType(AmmoType.EMPTY)
            .cannotMelee()
            .twoHanded()
            .manual()
    );

    /**
     * The ZOMBIE_APOCALYPSE override changes only fireRate, from 0 to 1; every other setting comes
     * from the base it was built from.
     */
    public static FirearmPropertiesMap FLAMETHROWER = props(new FirearmItem.Properties()
            .damage(80000)
            .distance(60)
            .cantAim()
            .inaccuracy(0.001F)
            .recoil(0)
            .fireRate(0)
            .maxAmmo(100)
            .reloadTime(60)
            .movementSpeedReduction(0.015F)
            .ammoType(AmmoType.EMPTY)
            .twoHanded()
            .cannotMelee()
            .setColorName(FirearmItem.ColorName.red)
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .fireRate(1)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(4)
            .damage(25)
    );

    public static FirearmPropertiesMap GLOCK = props(new FirearmItem.Properties()
            .inaccuracy(0.015F)
            .recoil(1.35F)
            .damage(8)
            .distance(50)
            .fireRate(2F)
            .maxAmmo(17)
            .reloadTime(30)
            .movementSpeedReduction(0.0075F)
            .meleeDamage(3.5F)
                .ammoType(AmmoType.PISTOL)
                .dualWield(FirearmItem.Properties.DualWieldType.PISTOL)
            .manual()
            .setColorName(FirearmItem.ColorName.green)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(1)
            .damage(12f)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    public static FirearmPropertiesMap LORD_OF_LIGHT = props(new FirearmItem.Properties()
            .inaccuracy(0.485F)
            .recoil(1.3F)
            .damage(17500)
            .distance(22)
            .fireRate(7F)
            .maxAmmo(12)
            .reloadTime(35)
            .movementSpeedReduction(0.013F)
            .meleeDamage(6)
            .ammoType(AmmoType.SHOTGUN)
            .twoHanded()

            .manual()
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .inaccuracy(0.835f)
            .distance(10)
    ).put(Variant.DEATHMATCH, p -> p
            .meleeDamage(25)
            .damage(8f)
            .infiniteAmmo()
    );

    public static FirearmPropertiesMap M110 = props(new FirearmItem.Properties()
            .inaccuracy(0.015F)
            .recoil(1.75F)
            .damage(2300)
            .distance(325)
            .fireRate(8F)
            .maxAmmo(6)
            .reloadTime(30)
            .movementSpeedReduction(0.015F)
            .meleeDamage(7)
            .twoHanded()
            .ammoType(AmmoType.SNIPER)
            .setColorName(FirearmItem.ColorName.purple)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(3)
            .damage(135f)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    public static FirearmPropertiesMap M4A1 = props(new FirearmItem.Properties()
            .inaccuracy(0.02F)
            .recoil(0.45F)
            .damage(15000)
            .distance(110)
            .fireRate(1.5F)
            .maxAmmo(30)
            .reloadTime(29)
            .movementSpeedReduction(0.01F)
            .meleeDamage(7)
            .twoHanded()
            .ammoType(AmmoType.ASSAULT_RIFLE)
            .setColorName(FirearmItem.ColorName.purple)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(3)
            .damage(28f)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    /**
     * DEATHMATCH sets damage 20, the same value as the base, plus tier 4; the value is written
     * again in the override rather than left to the base.
     */
    public static FirearmPropertiesMap MINIGUN = props(new FirearmItem.Properties()
            .inaccuracy(0.02F)
            .recoil(0.9F)
            .damage(20)
            .distance(100)
            .fireRate(0F)
            .maxAmmo(1280)
            .reloadTime(60)
            .movementSpeedReduction(0.0225F)
            .ammoType(AmmoType.EMPTY)
            .cannotMelee()
            .twoHanded()
            .cantAim()
            .setColorName(FirearmItem.ColorName.red)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(4)
            .damage(20f)
    );

    /**
     * Its DEATHMATCH override sets damage 300 and meleeDamage 25 but calls neither tier nor
     * infiniteAmmo, so those stay as built from the base.
     */
    public static FirearmPropertiesMap MODEL95 = props(new FirearmItem.Properties()
            .inaccuracy(0.01F)
            .recoil(1.95F)
            .damage(258000)
            .distance(350)
            .fireRate(20F)
            .maxAmmo(1)
            .reloadTime(20)
            .movementSpeedReduction(0.02F)
            .meleeDamage(7)
            .twoHanded()
            .ammoType(AmmoType.SNIPER)
            .setColorName(FirearmItem.ColorName.red)
    ).put(Variant.DEATHMATCH, p -> p
            .meleeDamage(25)
            .damage(300f)
    );

    public static FirearmPropertiesMap MP5 = props(new FirearmItem.Properties()
            .inaccuracy(0.0225F)
            .recoil(0.535F)
            .damage(8900)
            .distance(67)
            .fireRate(1.5F)
            .maxAmmo(45)
            .reloadTime(25)
            .movementSpeedReduction(0.01F)
            .meleeDamage(4)
            .ammoType(AmmoType.SMG)
            .dualWield(FirearmItem.Properties.DualWieldType.SMG)
            .setColorName(FirearmItem.ColorName.blue)
    ).put(Variant.DEATHMATCH, p -> p
            .meleeDamage(25)
            .damage(13f)
            .infiniteAmmo()
    );

    /**
     * The base calls twoHanded, but the DEATHMATCH override calls oneHanded and adds SMG dual
     * wielding, so only get(DEATHMATCH) carries those handedness calls.
     */
    public static FirearmPropertiesMap P90 = props(new FirearmItem.Properties()
            .inaccuracy(0.0245F)
            .recoil(0.64F)
            .damage(750)
            .distance(77)
            .fireRate(1F)
            .maxAmmo(45)
            .reloadTime(30)
            .movementSpeedReduction(0.009F)
            .meleeDamage(4)
            .ammoType(AmmoType.SMG)
            .setColorName(FirearmItem.ColorName.purple)

            .twoHanded()
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .damage(10)
            .distance(67)
            .meleeDamage(50)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(3)
            .damage(22f)
            .meleeDamage(25)
            .infiniteAmmo()
            .oneHanded()
            .dualWield(FirearmItem.Properties.DualWieldType.SMG)
    );

    /**
     * ZOMBIE_APOCALYPSE changes four settings at once (inaccuracy 0.815, damage 18, distance 10,
     * melee 50), each applied to a fresh Properties built from the base.
     */
    public static FirearmPropertiesMap REMINGTON = props(new FirearmItem.Properties()
            .inaccuracy(0.465F)
            .recoil(1.4F)
            .damage(100)
            .distance(24)
            .fireRate(7F)
            .maxAmmo(8)
            .reloadTime(20)
            .movementSpeedReduction(0.013F)
            .meleeDamage(6)
            .ammoType(AmmoType.SHOTGUN)
            .setColorName(FirearmItem.ColorName.blue)
            .twoHanded()
            .manual()
    ).put(Variant.ZOMBIE_APOCALYPSE, p -> p
            .inaccuracy(0.815F)
            .damage(18)
            .distance(10)
            .meleeDamage(50)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(2)
            .damage(7.143f)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    /**
     * The DEATHMATCH override only sets tier 4; everything else comes from the Properties built
     * from this base.
     */
    public static FirearmPropertiesMap RPG_7 = props(new FirearmItem.Properties()
            .inaccuracy(0F)
            .recoil(3.75F)
            .damage(-1)
            .distance(150)
            .fireRate(50F)
            .maxAmmo(1)
            .reloadTime(50)
            .movementSpeedReduction(0.02F)
            .ammoType(AmmoType.EMPTY)
            .cannotMelee()
            .twoHanded()
            .manual()
            .setColorName(FirearmItem.ColorName.red)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(4)
    );

    public static FirearmPropertiesMap SIX_SHOOTER = props(new FirearmItem.Properties()
            .inaccuracy(0.011F)
            .recoil(1.65F)
            .damage(38000)
            .distance(65)
            .fireRate(2F)
            .maxAmmo(6)
            .reloadTime(30)
            .movementSpeedReduction(0.008F)
            .meleeDamage(3.5f)
            .ammoType(AmmoType.PISTOL)
            .dualWield(FirearmItem.Properties.DualWieldType.PISTOL)
            .manual()
            .setColorName(FirearmItem.ColorName.blue)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(2)
            .damage(40F)
            .meleeDamage(25)
            .infiniteAmmo()
    );

    public static FirearmPropertiesMap UZI = props(new FirearmItem.Properties()
            .inaccuracy(0.0265F)
            .recoil(0.635F)
            .damage(7F)
            .distance(60)
            .fireRate(0.75F)
            .maxAmmo(60)
            .reloadTime(25)
            .movementSpeedReduction(0.0085F)
            .meleeDamage(4)
            .ammoType(AmmoType.SMG)
            .dualWield(FirearmItem.Properties.DualWieldType.SMG)
            .setColorName(FirearmItem.ColorName.green)
    ).put(Variant.DEATHMATCH, p -> p
            .tier(1)
            .damage(4f)
            .meleeDamage(25)
            .infiniteAmmo()
    );


    /**
     * Keys for the override map. BASE is never looked up in the map, because get short-circuits it
     * to the base field, and it serves as the default starting point for put.
     */
    public enum Variant {
        BASE,
        ZOMBIE_APOCALYPSE,
        DEATHMATCH
    }

    /**
     * Shared by get(BASE), by every variant without an override, and as the starting point for
     * every override built in put.
     */
    private final FirearmItem.Properties base;
    /**
     * Holds only the variants that had put called; a second put for the same variant replaces the
     * earlier entry.
     */
    private final EnumMap<Variant, FirearmItem.Properties> propertiesMap = Maps.newEnumMap(Variant.class);

    /**
     * Stores the given Properties as is; override entries are added afterwards through the chained
     * put calls.
     */
    private FirearmPropertiesMap(FirearmItem.Properties baseProperties) {
        this.base = baseProperties;
    }

    /**
     * Shorthand used by every weapon field: overrides always start from BASE, so chained puts
     * never build on one another.
     */
    private FirearmPropertiesMap put(Variant variant, Consumer<FirearmItem.Properties> propertiesOverride) {
        return this.put(Variant.BASE, variant, propertiesOverride);
    }

    /**
     * Builds the override from get(baseVariant) at call time, so the result depends on what that
     * variant holds when put runs; a non-BASE baseVariant with no entry yet falls back to the
     * base. The consumer edits the new Properties in place, and returning this lets the calls
     * chain off the props() result.
     */
    private FirearmPropertiesMap put(@SuppressWarnings("SameParameterValue") Variant baseVariant, Variant variant, Consumer<FirearmItem.Properties> propertiesOverride) {
        FirearmItem.Properties properties = new FirearmItem.Properties(this.get(baseVariant));
        propertiesOverride.accept(properties);
        this.propertiesMap.put(variant, properties);
        return this;
    }

    /**
     * Returns the same object that get(BASE) and any variant without an override return, not a
     * separate instance.
     */
    public FirearmItem.Properties getBase() {
        return this.base;
    }


    /**
     * BASE always yields the base field, even if a BASE entry had been put. Other variants yield
     * their stored override, or the base when none was put, as with DESERT_EAGLE and
     * ZOMBIE_APOCALYPSE. It never returns null, since every base and override here is a newly
     * constructed Properties.
     */
    public FirearmItem.Properties get(Variant variant) {
        return variant == Variant.BASE ? this.base : this.propertiesMap.getOrDefault(variant, this.base);
    }
}
