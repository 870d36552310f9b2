// Plain stand-in of Minecraft's net.minecraft.client.renderer.culling.Frustum (host class, not the game's code).
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

// The camera's view volume; the plain one sees everything.
public class Frustum {
    public Frustum() {
    }

    public void m_113002_(double camX, double camY, double camZ) { // prepare
    }

    public boolean m_113029_(AABB box) { // isVisible
        return true;
    }
}
