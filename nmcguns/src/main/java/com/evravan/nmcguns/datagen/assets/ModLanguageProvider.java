/*
 * Generates the English language file for the nmcguns namespace during data generation. Forge's
 * LanguageProvider calls addTranslations, which records key-to-text pairs through add and addItem,
 * and the provider writes them out as one file. Keys given as strings must match the ones the rest
 * of the mod looks up, while the Item, Block and supplier overloads take the key from the
 * registered object. Firearm names go through addItemColoredName, which expands each name into one
 * entry per FirearmItem.ColorName.
 */
package com.evravan.nmcguns.datagen.assets;

import com.evravan.nmcguns.init.ModBlocks;
import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.LanguageProvider;

public class ModLanguageProvider extends LanguageProvider {
    public ModLanguageProvider(DataGenerator gen) {
        // The mod id picks the assets namespace the file is written under and "en_us" picks the
        // locale, so this text shows only for that language.
        super(gen, "nmcguns", "en_us");
    }

    /**
     * Keys must be unique across this whole method, because Forge's LanguageProvider rejects a
     * duplicate key; that includes the color variants produced by addItemColoredName.
     */
    @Override
    protected void addTranslations() {
        this.add("item.nmcguns.remote_detonator", "Remote Detonator");
        this.add("itemGroup.nmcguns_bombs", "NMC Guns - Explosives");
        this.add("itemGroup.nmcguns_firearms", "NMC Guns - Firearms");

        // Only these zoom levels get a label; any other sensitivity level the options code asks
        // for would show its raw key instead of text.
        this.add("nmcguns.options.sensitivity_x0", "X0 ADS Sensitivity");
        this.add("nmcguns.options.sensitivity_x1", "X1 ADS Sensitivity");
        this.add("nmcguns.options.sensitivity_x2", "X2 ADS Sensitivity");
        this.add("nmcguns.options.sensitivity_x3", "X3 ADS Sensitivity");
        this.add("nmcguns.options.sensitivity_x4", "X4 ADS Sensitivity");
        this.add("nmcguns.options.sensitivity_x6", "X6 ADS Sensitivity");
        this.add("nmcguns.options.sensitivity_x8", "X8 ADS Sensitivity");
        this.add("nmcguns.options.sensitivity_x10", "X10 ADS Sensitivity");

        // Each call expands to one key per ColorName value, so adding a value to that enum adds a
        // translation for every firearm here without editing this list.
        this.addItemColoredName("item.nmcguns.ak47", "AK-47");
        this.addItemColoredName("item.nmcguns.m4a1", "M4A1");
        this.addItemColoredName("item.nmcguns.famas", "Famas");
        this.addItemColoredName("item.nmcguns.glock", "Glock");
        this.addItemColoredName("item.nmcguns.p90", "P90");
        this.addItemColoredName("item.nmcguns.fgm_148_javelin", "FGM-148-Javelin");
        this.addItemColoredName("item.nmcguns.rpg_7", "RPG-7");
        this.addItemColoredName("item.nmcguns.mp5", "MP-5");
        this.addItemColoredName("item.nmcguns.uzi", "UZI");
        this.addItemColoredName("item.nmcguns.deagle", "Desert Eagle");
        this.addItemColoredName("item.nmcguns.six_shooter", "Six-Shooter");
        this.addItemColoredName("item.nmcguns.enforcer", "Enforcer");
        this.addItemColoredName("item.nmcguns.m110", "M110");
        this.addItemColoredName("item.nmcguns.model95", "Model 95");
        this.addItemColoredName("item.nmcguns.minigun", "Minigun");
        this.addItemColoredName("item.nmcguns.benelli_m4", "Benelli M4");
        this.addItemColoredName("item.nmcguns.double_barrel", "Double Barrel");
        // The key keeps the registry name lord_of_light while the player sees "The Beast"; its
        // attachments below use the same pairing.
        this.addItemColoredName("item.nmcguns.lord_of_light", "The Beast");
        this.addItemColoredName("item.nmcguns.remington", "Remington");
        this.addItemColoredName("item.nmcguns.flamethrower", "Flamethrower");
        this.addItemColoredName("item.nmcguns.bomb_arrow", "Bomb Arrow");
        this.addItemColoredName("item.nmcguns.rpg_7_rocket", "RPG-7 Rocket");
        this.addItemColoredName("item.nmcguns.mega_bomb_arrow", "Mega Bomb Arrow");


        // Ammunition item names use plain add, so unlike firearms they get no color variants.
        this.add("item.nmcguns.bullet", "Bullets");
        this.add("item.nmcguns.bullet_shotgun", "Shotgun Bullets");
        this.add("item.nmcguns.bullet_t3", "T3 Bullets");
        this.add("item.nmcguns.bullet_t4", "T4 Bullets");

        // Attachment keys follow item.nmcguns.<gun>_<part>, and only the combinations listed get
        // text, so a new attachment item needs its own line here or it shows its raw key.
        this.add("item.nmcguns.ak47_magazine", "AK-47 Magazine");
        this.add("item.nmcguns.ak47_bayonet", "AK-47 Bayonet");
        this.add("item.nmcguns.ak47_silencer", "AK-47 Silencer");
        this.add("item.nmcguns.ak47_tactical_flashlight", "AK-47 Tactical Flashlight");
        this.add("item.nmcguns.ak47_scope_red_dot", "AK-47 Scope Red Dot");
        this.add("item.nmcguns.ak47_scope_2x", "AK-47 Scope 2x");
        this.add("item.nmcguns.ak47_scope_3x", "AK-47 Scope 3x");
        this.add("item.nmcguns.ak47_scope_4x", "AK-47 Scope 4x");

        this.add("item.nmcguns.m4a1_magazine", "M4A1 Magazine");
        this.add("item.nmcguns.m4a1_silencer", "M4A1 Silencer");
        this.add("item.nmcguns.m4a1_tactical_flashlight", "M4A1 Tactical Flashlight");
        this.add("item.nmcguns.m4a1_scope_2x", "M4A1 Scope 2x");
        this.add("item.nmcguns.m4a1_scope_4x", "M4A1 Scope 4x");

        this.add("item.nmcguns.famas_magazine", "Famas Magazine");
        this.add("item.nmcguns.famas_silencer", "Famas Silencer");
        this.add("item.nmcguns.famas_tactical_flashlight", "Famas Tactical Flashlight");
        this.add("item.nmcguns.famas_scope_red_dot", "Famas Scope Red Dot");
        this.add("item.nmcguns.famas_scope_2x", "Famas Scope 2x");
        this.add("item.nmcguns.famas_scope_3x", "Famas Scope 3x");
        this.add("item.nmcguns.famas_scope_4x", "Famas Scope 4x");

        this.add("item.nmcguns.glock_magazine", "Glock Magazine");
        this.add("item.nmcguns.glock_silencer", "Glock Silencer");
        this.add("item.nmcguns.glock_tactical_flashlight", "Glock Tactical Flashlight");
        this.add("item.nmcguns.glock_scope_red_dot", "Glock Scope Red Dot");
        this.add("item.nmcguns.glock_scope_2x", "Glock Scope 2x");

        this.add("item.nmcguns.p90_magazine", "P90 Magazine");
        this.add("item.nmcguns.p90_silencer", "P90 Silencer");
        this.add("item.nmcguns.p90_tactical_flashlight", "P90 Tactical Flashlight");
        this.add("item.nmcguns.p90_scope_red_dot", "P90 Scope Red Dot");
        this.add("item.nmcguns.p90_scope_2x", "P90 Scope 2x");

        this.add("item.nmcguns.fgm_148_javelin_rocket", "FGM-148-Javelin Rocket");

        this.add("item.nmcguns.mp5_magazine", "MP-5 Magazine");
        this.add("item.nmcguns.mp5_silencer", "MP-5 Silencer");
        this.add("item.nmcguns.mp5_tactical_flashlight", "MP-5 Tactical Flashlight");
        this.add("item.nmcguns.mp5_scope_red_dot", "MP-5 Scope Red Dot");
        this.add("item.nmcguns.mp5_scope_2x", "MP-5 Scope 2x");

        this.add("item.nmcguns.uzi_magazine", "UZI Magazine");
        this.add("item.nmcguns.uzi_silencer", "UZI Silencer");
        this.add("item.nmcguns.uzi_scope_red_dot", "UZI Scope Red Dot");

        this.add("item.nmcguns.deagle_magazine", "Desert Eagle Magazine");
        this.add("item.nmcguns.deagle_silencer", "Desert Eagle Silencer");
        this.add("item.nmcguns.deagle_tactical_flashlight", "Desert Eagle Tactical Flashlight");
        this.add("item.nmcguns.deagle_scope_red_dot", "Desert Eagle Scope Red Dot");
        this.add("item.nmcguns.deagle_scope_2x", "Desert Eagle Scope 2X");

        this.add("item.nmcguns.enforcer_silencer", "Enforcer Silencer");
        this.add("item.nmcguns.enforcer_tactical_flashlight", "Enforcer Tactical Flashlight");
        this.add("item.nmcguns.enforcer_scope_red_dot", "Enforcer Scope Red Dot");
        this.add("item.nmcguns.enforcer_scope_4x", "Enforcer Scope 4X");

        this.add("item.nmcguns.six_shooter_silencer", "Six-Shooter Silencer");
        this.add("item.nmcguns.six_shooter_tactical_flashlight", "Six-Shooter Tactical Flashlight");
        this.add("item.nmcguns.six_shooter_scope_red_dot", "Six-Shooter Scope Red Dot");

        this.add("item.nmcguns.m110_magazine", "M110 Magazine");
        this.add("item.nmcguns.m110_silencer", "M110 Silencer");
        this.add("item.nmcguns.m110_scope_4x", "M110 Scope 4X");
        this.add("item.nmcguns.m110_scope_8x", "M110 Scope 8X");

        this.add("item.nmcguns.model95_silencer", "Model 95 Silencer");
        this.add("item.nmcguns.model95_scope_6x", "Model 95 Scope 6X");
        this.add("item.nmcguns.model95_scope_10x", "Model 95 Scope 10X");

        // The key still says magazine even though the displayed text is "Minigun Bullet Crate";
        // the key must match the item, not the wording.
        this.add("item.nmcguns.minigun_magazine", "Minigun Bullet Crate");

        this.add("item.nmcguns.benelli_m4_silencer", "Benelli M4 Silencer");
        this.add("item.nmcguns.benelli_m4_tactical_flashlight", "Benelli M4 Tactical Flashlight");
        this.add("item.nmcguns.benelli_m4_scope_red_dot", "Benelli M4 Scope Red Dot");

        this.add("item.nmcguns.double_barrel_tactical_flashlight", "Double Barrel Tactical Flashlight");
        this.add("item.nmcguns.double_barrel_scope_red_dot", "Double Barrel Scope Red Dot");

        this.add("item.nmcguns.lord_of_light_magazine", "The Beast Magazine");
        this.add("item.nmcguns.lord_of_light_silencer", "The Beast Silencer");
        this.add("item.nmcguns.lord_of_light_tactical_flashlight", "The Beast Tactical Flashlight");
        this.add("item.nmcguns.lord_of_light_scope_red_dot", "The Beast Scope Red Dot");

        this.add("item.nmcguns.remington_silencer", "Remington Silencer");
        this.add("item.nmcguns.remington_tactical_flashlight", "Remington Tactical Flashlight");
        this.add("item.nmcguns.remington_scope_red_dot", "Remington Scope Red Dot");


        // These bare nmcguns.* keys carry no item or block prefix, so they resolve only if the
        // requesting code asks for exactly these strings.
        this.add("nmcguns.container.magazine", "Magazine");
        this.add("nmcguns.container.attachments", "Attachments");

        this.add("nmcguns.bullet_hit", "Bullet Hits");
        this.add("nmcguns.shoot_empty", "Empty Clip");
        this.add("nmcguns.shoot", "Gun Shots");
        this.add("nmcguns.reload", "Gun Reloads");

        // Both %d slots take integer arguments in order, so the code that formats this tooltip
        // must supply two numbers.
        this.add("tooltip.nmcguns.ammo", "Amount: %d / %d");

        // The %s slot takes the keybind's display text, so this hint follows whatever key the
        // player has bound.
        this.add("tooltip.nmcguns.enhancement_cake.keybind", "Once eaten, press %s to cycle enhancements.");
        this.add("keybind.reload", "Reload");
        this.add("keybind.melee_attack_with_gun", "Melee Attack with Gun");
        this.add("keybind.open_attachments_screen", "Open Gun Attachment Screen");
        this.add("keybind.flashlight", "Toggle Tactical Flashlight");

        // These two texts let a boolean option show "Yes" or "No" by looking up a key built from
        // its value.
        this.add("options.nmcguns.true", "Yes");
        this.add("options.nmcguns.false", "No");
        this.add("options.nmcguns.hud_options.title", "HUD Options");
        // The value is inserted before the literal x, so a scale of 1.5 displays as "Scale :
        // 1.5x".
        this.add("options.nmcguns.hud_options.scale", "Scale : %sx");
        this.add("options.nmcguns.hud_options.pos_x", "Horizontal Position");
        this.add("options.nmcguns.hud_options.pos_y", "Vertical Position");
        this.add("options.nmcguns.config_screen_title", "nmcguns Config");
        this.add("options.nmcguns.config_exit", "Save and exit");
        this.add("options.nmcguns.reset_to_default", "Reset all to default");
        this.add("options.nmcguns.client_configs", "Client Settings");
        this.add("options.nmcguns.server_configs", "Server Settings");
        // Each crosshair label ends in %s, so the current setting value is shown inline after the
        // colon.
        this.add("options.nmcguns.firearms", "Crosshair Options");
        this.add("options.nmcguns.firearms.type", "Crosshair Type: %s");
        this.add("options.nmcguns.firearms.red", "Crosshair Color Red: %s");
        this.add("options.nmcguns.firearms.green", "Crosshair Color Green: %s");
        this.add("options.nmcguns.firearms.blue", "Crosshair Color Blue: %s");
        this.add("options.nmcguns.firearms.transparency", "Crosshair Transparency: %s");
        this.add("options.nmcguns.firearms.scale", "Crosshair Scale: %s");

        // These ammotype keys are separate from the ammo item keys added further down, so both
        // sets need text even though the wording is identical.
        this.add("ammotype.nmcguns.pistol", "Pistol Ammo");
        this.add("ammotype.nmcguns.smg", "SMG Ammo");
        this.add("ammotype.nmcguns.assault_rifle", "Assault Rifle Ammo");
        this.add("ammotype.nmcguns.sniper", "Sniper Ammo");
        this.add("ammotype.nmcguns.shotgun", "Shotgun Ammo");

        // The placeholders are positional, so the victim, shooter and gun order here must stay in
        // step with the argument order in GunDamageSource's death message.
        this.add("death.attack.gun", "%1$s was killed by %2$s's %3$s");

        // The Item overload derives the key from the item's description id, and calling get() on
        // each registry object requires those items to be registered before addTranslations runs.
        this.add(ModItems.AMMO_PISTOL.get(), "Pistol Ammo");
        this.add(ModItems.AMMO_SMG.get(), "SMG Ammo");
        this.add(ModItems.AMMO_ASSAULT_RIFLE.get(), "Assault Rifle Ammo");
        this.add(ModItems.AMMO_SNIPER.get(), "Sniper Ammo");
        this.add(ModItems.AMMO_SHOTGUN.get(), "Shotgun Ammo");

        // addItem takes the supplier itself and resolves it inside the provider, which gives the
        // same key as calling get() first.
        this.addItem(ModItems.FLAMETHROWER_TANK, "Flamethrower Fuel Tank");

        // All four tiers share one description text, but each tier still needs its own key.
        this.add("description.nmcguns.grave_robber_tnt_tier_1", "Explodes a mineshaft.");
        this.add("description.nmcguns.grave_robber_tnt_tier_2", "Explodes a mineshaft.");
        this.add("description.nmcguns.grave_robber_tnt_tier_3", "Explodes a mineshaft.");
        this.add("description.nmcguns.grave_robber_tnt_tier_4", "Explodes a mineshaft.");

        this.add("block.nmcguns.grave_robber_tnt_tier_1", "Grave Robber TNT Tier 1");
        this.add("block.nmcguns.grave_robber_tnt_tier_2", "Grave Robber TNT Tier 2");
        this.add("block.nmcguns.grave_robber_tnt_tier_3", "Grave Robber TNT Tier 3");
        this.add("block.nmcguns.grave_robber_tnt_tier_4", "Grave Robber TNT Tier 4");
        // Both this key and EMP_BLOCK's own key at the end of the method display "EMP", so two
        // differently keyed blocks show the same name.
        this.add("block.nmcguns.lightning_bomb", "EMP");
        this.add("block.nmcguns.neutron_bomb", "Neutron Bomb");
        this.add("block.nmcguns.extra_potent_tnt_tier_1", "Extra Potent TNT Tier 1");
        this.add("block.nmcguns.extra_potent_tnt_tier_2", "Extra Potent TNT Tier 2");
        this.add("block.nmcguns.extra_potent_tnt_tier_3", "Extra Potent TNT Tier 3");
        this.add("block.nmcguns.extra_potent_tnt_tier_4", "Extra Potent TNT Tier 4");
        this.add("block.nmcguns.proxy_mine", "Proxy Mine");
        // The Block overload takes its key from the block's description id, so this line must not
        // produce a key already added as a string above.
        this.add(ModBlocks.EMP_BLOCK.get(), "EMP");
    }

    // Adds the plain name for the white variant and a color-prefixed name for every other color variant.
    private void addItemColoredName(String key, String name) {
        // Iterates every ColorName, so each firearm gets exactly one entry per enum value: for
        // "item.nmcguns.ak47", white yields "item.nmcguns.ak47" with text "AK-47", and any other
        // color c yields "item.nmcguns.ak47_dm_" followed by c's toString, with that color's
        // getColor text placed before "AK-47".
        for (FirearmItem.ColorName color : FirearmItem.ColorName.values()) {
            // White maps to an empty prefix and an empty suffix, so the base key keeps the plain
            // name and never clashes with a colored variant.
            final String prefix = color == FirearmItem.ColorName.white ? "" : color.getColor().toString();
            final String suffix = color == FirearmItem.ColorName.white ? "" : "_dm_" + color.toString();

            // Two ColorName values with the same toString would build the same key and hit the
            // provider's duplicate check.
            this.add(key + suffix, prefix + name);
        }
    }
}
