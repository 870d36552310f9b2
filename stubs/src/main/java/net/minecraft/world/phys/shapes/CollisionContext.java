// Plain stand-in of Minecraft's net.minecraft.world.phys.shapes.CollisionContext (host class, not the game's code).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    // empty
    static CollisionContext m_82749_() {
        return new CollisionContext() {
        };
    }

    // of(entity)
    static CollisionContext m_82750_(Entity entity) {
        // The entity is ignored here; Minecraft's context keeps it.
        return new CollisionContext() {
        };
    }
}
