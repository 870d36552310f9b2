// Plain stand-in of Minecraft's net.minecraft.client.Camera (host class, not the game's code).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);
    private Entity entity;
    private boolean detached;

    /**
     * The rotations are ignored, and the position is kept as given rather than worked out from the
     * entity.
     */
    public void setup(Entity entity, Vec3 position, float xRot, float yRot, boolean detached) {
        this.entity = entity;
        this.position = position;
        this.detached = detached;
    }

    // getPosition
    public Vec3 m_90583_() {
        return position;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isDetached() {
        return detached;
    }
}
