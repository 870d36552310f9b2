/*
 * Declares the mod's four key mappings, all under the "NMC Guns" category, and registers them with
 * Forge's ClientRegistry when register is called.
 */
package com.evravan.nmcguns.config;

import com.mojang.blaze3d.platform.InputConstants;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.ClientRegistry;

public class ModSettings {

  private static final String SECTION_NAME = "NMC Guns";
  private static final Set<KeyMapping> KEY_BINDINGS = new HashSet<>();

  private ModSettings() {}

  public static final KeyMapping RELOAD = new KeyMapping(
      "keybind.reload",
      KeyEvent.VK_R,
      SECTION_NAME
  );
  public static final KeyMapping MELEE_ATTACK_WITH_GUN = new KeyMapping(
          "keybind.melee_attack_with_gun",
          InputConstants.Type.MOUSE,
          InputConstants.MOUSE_BUTTON_MIDDLE,
          SECTION_NAME
  );
  public static final KeyMapping OPEN_ATTACHMENTS_SCREEN = new KeyMapping(
          "keybind.open_attachments_screen",
          KeyEvent.VK_I,
          SECTION_NAME
  );
  public static final KeyMapping TACTICAL_FLASHLIGHT = new KeyMapping(
          "keybind.flashlight",
          KeyEvent.VK_C,
          SECTION_NAME
  );

  /**
   * Mappings collected by reg are registered once and the set is cleared, so repeat calls skip
   * them; the four fixed mappings are registered on every call.
   */
  public static void register() {
    KEY_BINDINGS.forEach(ClientRegistry::registerKeyBinding);
    KEY_BINDINGS.clear();

    ClientRegistry.registerKeyBinding(RELOAD);
    ClientRegistry.registerKeyBinding(MELEE_ATTACK_WITH_GUN);
    ClientRegistry.registerKeyBinding(OPEN_ATTACHMENTS_SCREEN);
    ClientRegistry.registerKeyBinding(TACTICAL_FLASHLIGHT);
  }

  private static KeyMapping reg(KeyMapping keyBinding) {
    KEY_BINDINGS.add(keyBinding);
    return keyBinding;
  }

}
