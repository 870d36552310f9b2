// Plain stand-in of Minecraft's net.minecraft.client.Options (host class, not the game's code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;

import net.minecraft.world.entity.HumanoidArm;

public class Options {
    public double f_92053_ = 0.5; // sensitivity
    public boolean f_92080_ = true; // bobView
    public HumanoidArm f_92127_ = HumanoidArm.RIGHT; // mainHand
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, InputConstants.MOUSE_BUTTON_LEFT, "key.categories.gameplay"); // keyAttack
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, InputConstants.MOUSE_BUTTON_RIGHT, "key.categories.gameplay"); // keyUse
    public final KeyMapping f_92097_ = new KeyMapping("key.pickItem", InputConstants.Type.MOUSE, InputConstants.MOUSE_BUTTON_MIDDLE, "key.categories.gameplay"); // keyPickItem
    /**
     * Only the attack, use and pick keys are listed, while Minecraft's Options holds every vanilla
     * key mapping here.
     */
    public KeyMapping[] keyMappings = {f_92096_, f_92095_, f_92097_};
    public boolean hideGui;
    private CameraType cameraType = CameraType.FIRST_PERSON;

    // getCameraType
    public CameraType m_92176_() {
        return cameraType;
    }

    public void setCameraType(CameraType type) {
        this.cameraType = type;
    }

    public void addKeyMapping(KeyMapping key) {
        if (!Arrays.asList(keyMappings).contains(key)) {
            keyMappings = Arrays.copyOf(keyMappings, keyMappings.length + 1);
            keyMappings[keyMappings.length - 1] = key;
        }
    }
}
