// Plain stand-in of Minecraft's net.minecraft.world.entity.projectile.Arrow (host class, not the game's code).
package net.minecraft.world.entity.projectile;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// An arrow: flies along its motion (gravity 0.05 a tick) and sticks in the first block in its way, hitting it.
public class Arrow extends Projectile {
    private boolean inGround;

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    // shot by a mob: from its eyes, owned by it
    public Arrow(Level level, LivingEntity shooter) {
        this(EntityType.ARROW, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (inGround) {
            return;
        }
        // Only blocks are checked, unlike Minecraft's arrow, which also hits entities along its
        // path and damages them.
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult hit = f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            m_146884_(hit.m_82450_());
            inGround = true;
            m_6532_(hit);
        } else {
            m_146884_(to);
            m_20256_(m_20184_().m_82490_(0.99).m_82520_(0.0, -0.05, 0.0));
        }
    }

    @Override
    protected void m_8097_() { // defineSynchedData
    }

    @Override
    public Packet<?> m_5654_() { // getAddEntityPacket
        return null;
    }
}
