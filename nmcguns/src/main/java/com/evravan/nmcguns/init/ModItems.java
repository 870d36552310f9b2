/*
 * Declares every item the mod registers through one Forge DeferredRegister: ammunition, guns with
 * their attachments and scopes, magazines and a fuel tank, rockets, a detonator and a block item.
 * Each entry is a supplier that Forge runs during item registration, so no item object exists
 * before then and every RegistryObject.get() has to wait for it. Attachments and scopes resolve
 * their gun with get() inside their own supplier, which relies on the gun being declared above
 * them. Magazine-fed guns and launchers instead receive a method reference and resolve it later.
 * The two Lazy lists snapshot the registered entries on first use and reuse that snapshot
 * afterwards.
 */
package com.evravan.nmcguns.init;

import com.evravan.nmcguns.capabilities.ammo.AmmoType;
import com.evravan.nmcguns.client.RendererSupplier;
import com.evravan.nmcguns.items.DetonatorItem;
import com.evravan.nmcguns.items.GeoBlockItem;
import com.evravan.nmcguns.items.ModItemGroup;
import com.evravan.nmcguns.items.firearms.AmmoItem;
import com.evravan.nmcguns.items.firearms.RpgRocket;
import com.evravan.nmcguns.items.firearms.attachment.AttachmentItem;
import com.evravan.nmcguns.items.firearms.gun.BulletFilledShotgun;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.gun.FlamethrowerItem;
import com.evravan.nmcguns.items.firearms.gun.Minigun;
import com.evravan.nmcguns.items.firearms.gun.RocketLauncherItem;
import com.evravan.nmcguns.items.firearms.gun.Shotgun;
import com.evravan.nmcguns.items.firearms.misc.ScopeItem;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state, so the declaration order of the fields below is the order in which
 * entries are added to ITEMS.
 */
public class ModItems {
    /**
     * Collects the suppliers declared below under the "nmcguns" namespace. Each register call adds
     * one entry in declaration order and returns a RegistryObject that resolves only after Forge
     * has run item registration. DeferredRegister rejects a second entry with the same name, so
     * every name string in this class must stay unique.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nmcguns");
    /**
     * Builds the list on the first get() by resolving every registered entry, then returns that
     * same cached list on later calls. A first get() made before item registration finishes fails
     * inside RegistryObject.get(), so first use has to come after registration.
     */
    public static final Lazy<List<Item>> ALL_ITEMS = Lazy.of(() -> ITEMS.getEntries().stream().map(RegistryObject::get).collect(Collectors.toList()));
    /**
     * Uses the same caching as ALL_ITEMS but keeps only items that are FirearmItem instances,
     * subclasses included. Shotgun, BulletFilledShotgun, Minigun and FlamethrowerItem entries pass
     * the filter because they are declared as FirearmItem below. The list keeps the order of the
     * entries, so AK47 comes before M4A1.
     */
    public static final Lazy<List<FirearmItem>> FIREARMS = Lazy.of(() -> ITEMS.getEntries()
            .stream().map(RegistryObject::get)
            .filter((item) -> item instanceof FirearmItem)
            .map((i) -> (FirearmItem) i)
            .collect(Collectors.toList()));

    /**
     * Builds a new Properties object on every call, so no two items share one builder. It only
     * passes ModItemGroup.MAIN_TAB to m_41491_, the same call that firearmProps and magProps make
     * with FIREARM_TAB.
     */
    public static Item.Properties mainTab() {
        return new Item.Properties().m_41491_(ModItemGroup.MAIN_TAB);
    }
    /**
     * Works like mainTab but with FIREARM_TAB, and it also calls m_41487_(1). In this class only
     * the ammunition entries use it.
     */
    public static Item.Properties firearmProps() {
        return new Item.Properties().m_41491_(ModItemGroup.FIREARM_TAB).m_41487_(1);
    }
    /**
     * capacity is passed straight through as the item's max damage. For example, 17 for the
     * glock magazine, 1280 for the minigun magazine and 100 for the flamethrower tank.
     */
    public static Item.Properties magProps(int capacity) {
        return new Item.Properties().m_41491_(ModItemGroup.FIREARM_TAB).m_41503_(capacity);
    }

    //Ammunition
    public static final RegistryObject<AmmoItem> AMMO_PISTOL = ITEMS.register("ammo_pistol", () -> new AmmoItem(AmmoType.PISTOL, firearmProps()));
    /**
     * All five ammunition items share firearmProps and differ only in the AmmoType passed in.
     * Adding a new ammunition item therefore takes an AmmoType constant plus one register line
     * here.
     */
    public static final RegistryObject<AmmoItem> AMMO_SMG = ITEMS.register("ammo_smg", () -> new AmmoItem(AmmoType.SMG, firearmProps()));
    public static final RegistryObject<AmmoItem> AMMO_ASSAULT_RIFLE = ITEMS.register("ammo_assault_rifle", () -> new AmmoItem(AmmoType.ASSAULT_RIFLE, firearmProps()));
    public static final RegistryObject<AmmoItem> AMMO_SNIPER = ITEMS.register("ammo_sniper", () -> new AmmoItem(AmmoType.SNIPER, firearmProps()));
    public static final RegistryObject<AmmoItem> AMMO_SHOTGUN = ITEMS.register("ammo_shotgun", () -> new AmmoItem(AmmoType.SHOTGUN, firearmProps()));

    //AK47
    public static final RegistryObject<FirearmItem> AK47 = ITEMS.register("ak47", () -> new FirearmItem(FirearmPropertiesMap.AK47));
    /**
     * The supplier calls AK47.get(), which works only because Forge runs the suppliers in
     * declaration order, so the AK47 supplier has already built the gun by this point. Moving an
     * attachment above its gun would make this get() fail during registration. The attachment
     * receives the gun instance itself, which ties it to that one weapon.
     */
    public static final RegistryObject<AttachmentItem> AK47_BAYONET = ITEMS.register("ak47_bayonet", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.BAYONET, AK47.get()));
    public static final RegistryObject<AttachmentItem> AK47_SILENCER = ITEMS.register("ak47_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, AK47.get()));
    public static final RegistryObject<AttachmentItem> AK47_TACTICAL_FLASHLIGHT = ITEMS.register("ak47_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, AK47.get()));
    /**
     * Scopes follow the same ordering rule. The red dot entry maps to Magnification.X1, and each
     * numbered entry maps to the matching constant, for example ak47_scope_3x to X3.
     */
    public static final RegistryObject<ScopeItem> AK47_SCOPE_RED_DOT = ITEMS.register("ak47_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, AK47.get()));
    public static final RegistryObject<ScopeItem> AK47_SCOPE_2X = ITEMS.register("ak47_scope_2x", () -> new ScopeItem(ScopeItem.Magnification.X2, AK47.get()));
    public static final RegistryObject<ScopeItem> AK47_SCOPE_3X = ITEMS.register("ak47_scope_3x", () -> new ScopeItem(ScopeItem.Magnification.X3, AK47.get()));
    public static final RegistryObject<ScopeItem> AK47_SCOPE_4X = ITEMS.register("ak47_scope_4x", () -> new ScopeItem(ScopeItem.Magnification.X4, AK47.get()));

    //M4A1
    public static final RegistryObject<FirearmItem> M4A1 = ITEMS.register("m4a1", () -> new FirearmItem(FirearmPropertiesMap.M4A1));
    /**
     * The set of attachments a gun can take is fixed by which entries exist here. M4A1, for
     * example, gets no bayonet, no red dot and no 3x scope, while AK47 has all of them.
     */
    public static final RegistryObject<AttachmentItem> M4A1_SILENCER = ITEMS.register("m4a1_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, M4A1.get()));
    public static final RegistryObject<AttachmentItem> M4A1_TACTICAL_FLASHLIGHT = ITEMS.register("m4a1_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, M4A1.get()));
    public static final RegistryObject<ScopeItem> M4A1_SCOPE_2X = ITEMS.register("m4a1_scope_2x", () -> new ScopeItem(ScopeItem.Magnification.X2, M4A1.get()));
    public static final RegistryObject<ScopeItem> M4A1_SCOPE_4X = ITEMS.register("m4a1_scope_4x", () -> new ScopeItem(ScopeItem.Magnification.X4, M4A1.get()));

    //Famas
    public static final RegistryObject<FirearmItem> FAMAS = ITEMS.register("famas", () -> new FirearmItem(FirearmPropertiesMap.FAMAS));
    public static final RegistryObject<AttachmentItem> FAMAS_SILENCER = ITEMS.register("famas_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, FAMAS.get()));
    public static final RegistryObject<AttachmentItem> FAMAS_TACTICAL_FLASHLIGHT = ITEMS.register("famas_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, FAMAS.get()));
    public static final RegistryObject<ScopeItem> FAMAS_SCOPE_RED_DOT = ITEMS.register("famas_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, FAMAS.get()));
    public static final RegistryObject<ScopeItem> FAMAS_SCOPE_2X = ITEMS.register("famas_scope_2x", () -> new ScopeItem(ScopeItem.Magnification.X2, FAMAS.get()));
    public static final RegistryObject<ScopeItem> FAMAS_SCOPE_3X = ITEMS.register("famas_scope_3x", () -> new ScopeItem(ScopeItem.Magnification.X3, FAMAS.get()));
    public static final RegistryObject<ScopeItem> FAMAS_SCOPE_4X = ITEMS.register("famas_scope_4x", () -> new ScopeItem(ScopeItem.Magnification.X4, FAMAS.get()));

    //Glock
    public static final RegistryObject<Item> GLOCK_MAGAZINE = ITEMS.register("glock_magazine", () -> new Item(magProps(17)));
    /**
     * The magazine is declared before the gun, but the GLOCK constructor receives only its
     * FirearmPropertiesMap entry. Unlike MINIGUN and FLAMETHROWER, no magazine supplier is passed
     * to it.
     */
    public static final RegistryObject<FirearmItem> GLOCK = ITEMS.register("glock", () -> new FirearmItem(FirearmPropertiesMap.GLOCK));
    public static final RegistryObject<AttachmentItem> GLOCK_SILENCER = ITEMS.register("glock_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, GLOCK.get()));
    public static final RegistryObject<AttachmentItem> GLOCK_TACTICAL_FLASHLIGHT = ITEMS.register("glock_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, GLOCK.get()));
    public static final RegistryObject<ScopeItem> GLOCK_SCOPE_RED_DOT = ITEMS.register("glock_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, GLOCK.get()));
    public static final RegistryObject<ScopeItem> GLOCK_SCOPE_2X = ITEMS.register("glock_scope_2x", () -> new ScopeItem(ScopeItem.Magnification.X2, GLOCK.get()));

    //Enforcer
    public static final RegistryObject<FirearmItem> ENFORCER = ITEMS.register("enforcer", () -> new FirearmItem(FirearmPropertiesMap.ENFORCER));
    /**
     * ENFORCER skips the 2x and 3x scopes, so its red dot (X1) is followed directly by X4.
     */
    public static final RegistryObject<AttachmentItem> ENFORCER_SILENCER = ITEMS.register("enforcer_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, ENFORCER.get()));
    public static final RegistryObject<AttachmentItem> ENFORCER_TACTICAL_FLASHLIGHT = ITEMS.register("enforcer_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, ENFORCER.get()));
    public static final RegistryObject<ScopeItem> ENFORCER_SCOPE_RED_DOT = ITEMS.register("enforcer_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, ENFORCER.get()));
    public static final RegistryObject<ScopeItem> ENFORCER_SCOPE_4X = ITEMS.register("enforcer_scope_4x", () -> new ScopeItem(ScopeItem.Magnification.X4, ENFORCER.get()));

    //Desert Eagle
    public static final RegistryObject<FirearmItem> DEAGLE = ITEMS.register("deagle", () -> new FirearmItem(FirearmPropertiesMap.DESERT_EAGLE));
    public static final RegistryObject<AttachmentItem> DEAGLE_SILENCER = ITEMS.register("deagle_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, DEAGLE.get()));
    public static final RegistryObject<AttachmentItem> DEAGLE_TACTICAL_FLASHLIGHT = ITEMS.register("deagle_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, DEAGLE.get()));
    public static final RegistryObject<ScopeItem> DEAGLE_SCOPE_RED_DOT = ITEMS.register("deagle_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, DEAGLE.get()));
    public static final RegistryObject<ScopeItem> DEAGLE_SCOPE_2X = ITEMS.register("deagle_scope_2x", () -> new ScopeItem(ScopeItem.Magnification.X2, DEAGLE.get()));

    //Six Shooter
    public static final RegistryObject<FirearmItem> SIX_SHOOTER = ITEMS.register("six_shooter", () -> new FirearmItem(FirearmPropertiesMap.SIX_SHOOTER));
    /**
     * Every attachment is built from the specific gun returned by get(). The same attachment type
     * on two guns therefore needs two separate entries, such as one silencer per gun here.
     */
    public static final RegistryObject<AttachmentItem> SIX_SHOOTER_SILENCER = ITEMS.register("six_shooter_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, SIX_SHOOTER.get()));
    public static final RegistryObject<AttachmentItem> SIX_SHOOTER_TACTICAL_FLASHLIGHT = ITEMS.register("six_shooter_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, SIX_SHOOTER.get()));
    public static final RegistryObject<ScopeItem> SIX_SHOOTER_SCOPE_RED_DOT = ITEMS.register("six_shooter_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, SIX_SHOOTER.get()));

    //RPG 7
    public static final RegistryObject<Item> RPG_7_ROCKET = ITEMS.register("rpg_7_rocket", RpgRocket::new);
    /**
     * The rocket item is passed as RPG_7_ROCKET::get, a supplier rather than a resolved item, and
     * ModEntityTypes.RPG_7_ROCKET is also passed without get(). The launcher resolves both itself
     * later. RPG_7_ROCKET is created through the RpgRocket constructor reference, so that class
     * builds its own properties. The 8 here and the 16 for the Javelin are the only differing
     * constant arguments between the two launcher constructions.
     */
    public static final RegistryObject<RocketLauncherItem> RPG_7 = ITEMS.register("rpg_7", () -> new RocketLauncherItem(FirearmPropertiesMap.RPG_7, RPG_7_ROCKET::get, ModEntityTypes.RPG_7_ROCKET, 8));

    //FGM-148 Javelin
    public static final RegistryObject<Item> FGM_148_JAVELIN_ROCKET = ITEMS.register("fgm_148_javelin_rocket", () -> new Item(new Item.Properties().m_41491_(ModItemGroup.FIREARM_TAB)));
    /**
     * The Javelin rocket is a plain Item built with FIREARM_TAB only. Unlike firearmProps, it
     * skips the m_41487_(1) call.
     */
    public static final RegistryObject<RocketLauncherItem> FGM_148_JAVELIN = ITEMS.register("fgm_148_javelin", () -> new RocketLauncherItem(FirearmPropertiesMap.FGM_148_JAVELIN, FGM_148_JAVELIN_ROCKET::get, ModEntityTypes.FGM_148_JAVELIN_ROCKET, 16));

    //P90
    public static final RegistryObject<FirearmItem> P90 = ITEMS.register("p90", () -> new FirearmItem(FirearmPropertiesMap.P90));
    public static final RegistryObject<AttachmentItem> P90_SILENCER = ITEMS.register("p90_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, P90.get()));
    public static final RegistryObject<AttachmentItem> P90_TACTICAL_FLASHLIGHT = ITEMS.register("p90_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, P90.get()));
    public static final RegistryObject<ScopeItem> P90_SCOPE_RED_DOT = ITEMS.register("p90_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, P90.get()));
    /**
     * P90 matches MP5 exactly: silencer, flashlight, red dot and 2x scope.
     */
    public static final RegistryObject<ScopeItem> P90_SCOPE_2X = ITEMS.register("p90_scope_2x", () -> new ScopeItem(ScopeItem.Magnification.X2, P90.get()));

    //MP5
    public static final RegistryObject<FirearmItem> MP5 = ITEMS.register("mp5", () -> new FirearmItem(FirearmPropertiesMap.MP5));
    public static final RegistryObject<AttachmentItem> MP5_SILENCER = ITEMS.register("mp5_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, MP5.get()));
    public static final RegistryObject<AttachmentItem> MP5_TACTICAL_FLASHLIGHT = ITEMS.register("mp5_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, MP5.get()));
    public static final RegistryObject<ScopeItem> MP5_SCOPE_RED_DOT = ITEMS.register("mp5_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, MP5.get()));
    public static final RegistryObject<ScopeItem> MP5_SCOPE_2X = ITEMS.register("mp5_scope_2x", () -> new ScopeItem(ScopeItem.Magnification.X2, MP5.get()));

    //UZI
    public static final RegistryObject<FirearmItem> UZI = ITEMS.register("uzi", () -> new FirearmItem(FirearmPropertiesMap.UZI));
    public static final RegistryObject<AttachmentItem> UZI_SILENCER = ITEMS.register("uzi_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, UZI.get()));
    /**
     * UZI has no tactical flashlight entry, so only a silencer and an X1 scope are bound to it.
     */
    public static final RegistryObject<ScopeItem> UZI_SCOPE_RED_DOT = ITEMS.register("uzi_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, UZI.get()));

    //M110
    public static final RegistryObject<FirearmItem> M110 = ITEMS.register("m110", () -> new FirearmItem(FirearmPropertiesMap.M110));
    public static final RegistryObject<AttachmentItem> M110_SILENCER = ITEMS.register("m110_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, M110.get()));
    public static final RegistryObject<ScopeItem> M110_SCOPE_4X = ITEMS.register("m110_scope_4x", () -> new ScopeItem(ScopeItem.Magnification.X4, M110.get()));
    /**
     * X8 is used only by the M110 in this class, and X6 and X10 only by the Model 95.
     */
    public static final RegistryObject<ScopeItem> M110_SCOPE_8X = ITEMS.register("m110_scope_8x", () -> new ScopeItem(ScopeItem.Magnification.X8, M110.get()));

    //Model 95
    public static final RegistryObject<FirearmItem> MODEL95 = ITEMS.register("model95", () -> new FirearmItem(FirearmPropertiesMap.MODEL95));
    public static final RegistryObject<AttachmentItem> MODEL95_SILENCER = ITEMS.register("model95_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, MODEL95.get()));
    /**
     * MODEL95 starts its scopes at X6, with no red dot or low-power option.
     */
    public static final RegistryObject<ScopeItem> MODEL95_SCOPE_6X = ITEMS.register("model95_scope_6x", () -> new ScopeItem(ScopeItem.Magnification.X6, MODEL95.get()));
    public static final RegistryObject<ScopeItem> MODEL95_SCOPE_10X = ITEMS.register("model95_scope_10x", () -> new ScopeItem(ScopeItem.Magnification.X10, MODEL95.get()));

    //Minigun
    public static final RegistryObject<Item> MINIGUN_MAGAZINE = ITEMS.register("minigun_magazine", () -> new Item(magProps(1280)));
    /**
     * Minigun extends FirearmItem (via MagazineGun), so it is included in FIREARMS.
     */
    public static final RegistryObject<FirearmItem> MINIGUN = ITEMS.register("minigun", () -> new Minigun(FirearmPropertiesMap.MINIGUN, MINIGUN_MAGAZINE::get));

    //Double Barrel
    public static final RegistryObject<FirearmItem> DOUBLE_BARREL = ITEMS.register("double_barrel", () -> new Shotgun(FirearmPropertiesMap.DOUBLE_BARREL, 14));
    /**
     * DOUBLE_BARREL.get() returns the Shotgun instance built above. Because the entry is declared
     * as FirearmItem, the gun also shows up in FIREARMS.
     */
    public static final RegistryObject<AttachmentItem> DOUBLE_BARREL_TACTICAL_FLASHLIGHT = ITEMS.register("double_barrel_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, DOUBLE_BARREL.get()));
    public static final RegistryObject<ScopeItem> DOUBLE_BARREL_SCOPE_RED_DOT = ITEMS.register("double_barrel_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, DOUBLE_BARREL.get()));

    //Remington
    public static final RegistryObject<FirearmItem> REMINGTON = ITEMS.register("remington", () -> new BulletFilledShotgun(FirearmPropertiesMap.REMINGTON, 14));
    /**
     * REMINGTON and BENELLI_M4 are built as BulletFilledShotgun, while DOUBLE_BARREL and
     * LORD_OF_LIGHT are built as Shotgun. All four pass the same second argument, 14.
     */
    public static final RegistryObject<AttachmentItem> REMINGTON_SILENCER = ITEMS.register("remington_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, REMINGTON.get()));
    public static final RegistryObject<AttachmentItem> REMINGTON_TACTICAL_FLASHLIGHT = ITEMS.register("remington_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, REMINGTON.get()));
    public static final RegistryObject<ScopeItem> REMINGTON_SCOPE_RED_DOT = ITEMS.register("remington_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, REMINGTON.get()));

    //Benelli M4 Super 90
    public static final RegistryObject<FirearmItem> BENELLI_M4 = ITEMS.register("benelli_m4", () -> new BulletFilledShotgun(FirearmPropertiesMap.BENELLI_M4, 14));
    public static final RegistryObject<AttachmentItem> BENELLI_M4_SILENCER = ITEMS.register("benelli_m4_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, BENELLI_M4.get()));
    public static final RegistryObject<AttachmentItem> BENELLI_M4_TACTICAL_FLASHLIGHT = ITEMS.register("benelli_m4_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, BENELLI_M4.get()));
    public static final RegistryObject<ScopeItem> BENELLI_M4_SCOPE_RED_DOT = ITEMS.register("benelli_m4_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, BENELLI_M4.get()));

    //Lord Of Light
    public static final RegistryObject<FirearmItem> LORD_OF_LIGHT = ITEMS.register("lord_of_light", () -> new Shotgun(FirearmPropertiesMap.LORD_OF_LIGHT, 14));
    /**
     * LORD_OF_LIGHT takes the same three attachments as REMINGTON, even though it is built as a
     * plain Shotgun rather than a BulletFilledShotgun.
     */
    public static final RegistryObject<AttachmentItem> LORD_OF_LIGHT_SILENCER = ITEMS.register("lord_of_light_silencer", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.SILENCER, LORD_OF_LIGHT.get()));
    public static final RegistryObject<AttachmentItem> LORD_OF_LIGHT_TACTICAL_FLASHLIGHT = ITEMS.register("lord_of_light_tactical_flashlight", () -> new AttachmentItem(AttachmentItem.AttachmentTypes.TACTICAL_FLASHLIGHT, LORD_OF_LIGHT.get()));
    public static final RegistryObject<ScopeItem> LORD_OF_LIGHT_SCOPE_RED_DOT = ITEMS.register("lord_of_light_scope_red_dot", () -> new ScopeItem(ScopeItem.Magnification.X1, LORD_OF_LIGHT.get()));

    //Flamethrower
    public static final RegistryObject<Item> FLAMETHROWER_TANK = ITEMS.register("flamethrower_tank", () -> new Item(magProps(100)));
    /**
     * FLAMETHROWER_TANK is declared first and passed as FLAMETHROWER_TANK::get, so the
     * flamethrower resolves its tank later, and the tank gets its 100 from magProps. The remote
     * detonator and the EMP block item below both use mainTab. The block item calls
     * ModBlocks.EMP_BLOCK.get() inside its supplier, which relies on Forge registering blocks
     * before items.
     */
    public static final RegistryObject<FirearmItem> FLAMETHROWER = ITEMS.register("flamethrower", () -> new FlamethrowerItem(FirearmPropertiesMap.FLAMETHROWER, FLAMETHROWER_TANK::get));

    //Remote detonator
    public static final RegistryObject<DetonatorItem> REMOTE_DETONATOR = ITEMS.register("remote_detonator", () -> new DetonatorItem(mainTab()));

    //Geo blocks
    public static final RegistryObject<BlockItem> EMP_BLOCK = ITEMS.register("emp_block", () ->
            new GeoBlockItem(ModBlocks.EMP_BLOCK.get(), mainTab(), RendererSupplier.Blocks.TRANSLUCENT));
}
