// Plain stand-in of Minecraft's net.minecraft.sounds.SoundEvents (host class, not the game's code).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11913_ = register("entity.generic.explode"); // GENERIC_EXPLODE
    public static final SoundEvent f_12089_ = register("entity.lightning_bolt.thunder"); // LIGHTNING_BOLT_THUNDER
    public static final SoundEvent f_12473_ = register("ui.button.click"); // UI_BUTTON_CLICK
    public static final SoundEvent f_12512_ = register("entity.tnt.primed"); // TNT_PRIMED

    private SoundEvents() {
    }

    /**
     * Names the event but adds it to no registry, unlike the game, which registers each one.
     */
    private static SoundEvent register(String name) {
        SoundEvent event = new SoundEvent(new ResourceLocation("minecraft", name));
        event.setRegistryName(new ResourceLocation("minecraft", name));
        return event;
    }
}
