// Plain stand-in of Minecraft's net.minecraft.world.entity.EntityDimensions (host class, not the game's code).
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
    public final float f_20377_; // width
    public final float f_20378_; // height

    /**
     * The fixed flag is ignored here; Minecraft keeps it so scaling leaves fixed dimensions
     * unchanged.
     */
    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
    }

    public static EntityDimensions m_20395_(float width, float height) { // scalable
        return new EntityDimensions(width, height, false);
    }

    public static EntityDimensions m_20398_(float width, float height) { // fixed
        return new EntityDimensions(width, height, true);
    }

    public AABB m_20393_(double x, double y, double z) { // makeBoundingBox
        double w = f_20377_ / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + f_20378_, z + w);
    }
}
