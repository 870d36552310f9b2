/*
 * Draws a lightning bolt between two points as a client particle. The constructor builds
 * LightningOptions from the outer colour and the endpoints, registers a BoltInstance with this
 * particle's BoltOwnerData, and sets the particle lifetime to the fade time. Each render call
 * draws into a custom quad render type in world space offset by the camera, then flushes it.
 * Timing uses Timestamp values of world ticks plus partial tick: expiry checks run at most about
 * every third of a tick, and a bolt is dropped once its lifespan has passed.
 */
package com.evravan.nmcguns.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector4f;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.tuple.Pair;

public class PointToPointLightning extends Particle {
    /**
     * Custom quad render type with buffer size 256, used only by this class. The render method
     * fetches it from the buffer source and ends its batch itself instead of using the buffer the
     * particle engine passes in.
     */
    public static final RenderType LIGHTNING = RenderType.m_173215_("nmcguns_lightning",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.QUADS, 256, false, true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_173104_)
                    .m_110685_(RenderStateShard.f_110136_).m_110691_(false));
    /**
     * The render method passes 1/REFRESH_TIME, about 0.33 ticks, as the minimum gap between
     * refresh frames that expire bolts.
     */
    private static final float REFRESH_TIME = 3.0f;
    /**
     * Ticks with no bolts after the last update before shouldRemove reports true.
     */
    private static final double MAX_OWNER_TRACK_TIME = 100;
    /**
     * Starts at ZERO, so the first render frame always counts as a refresh.
     */
    private Timestamp refreshTimestamp = Timestamp.ZERO;
    private final Random random;
    private final Minecraft minecraft;

    public PointToPointLightning(ClientLevel level, Vec3 vecStart, Vec3 vecEnd, int fadeTime, int colorOuter, int colorInner) {
        super(level, vecStart.m_7096_(), vecStart.m_7098_(), vecStart.m_7094_());
        this.random = new Random();
        this.minecraft = Minecraft.m_91087_();
        // Timestamps read the client world's game time, so construction fails at once when there
        // is no world.
        if (this.minecraft.f_91073_ == null)
            throw new NullPointerException("Level is currently null!");
        // When the extracted alpha is zero or less, the colour is made fully opaque. This lets a
        // plain RGB value such as the default 0xa8f8ff still show.
        float alpha = FastColor.ARGB32.m_13655_(colorOuter) / 255.0F;
        Vector4f color = new Vector4f(FastColor.ARGB32.m_13665_(colorOuter) / 255.0F,
                FastColor.ARGB32.m_13667_(colorOuter) / 255.0F,
                FastColor.ARGB32.m_13669_(colorOuter) / 255.0F,
                alpha <= 0.0F ? 1.0F : alpha);
        // Starts from the default render info recoloured, spawns with no delay, and lasts fadeTime
        // ticks.
        LightningOptions boltOptions = new LightningOptions(LightningOptions.BoltRenderInfo.DEFAULT.color(color),
                vecStart, vecEnd).spawn(LightningOptions.SpawnFunction.NO_DELAY).lifespan(fadeTime);
        // Stored so renderTick can build a fresh instance from the same options when its spawn
        // function is consecutive.
        this.boltOwner.lastBolt = boltOptions;
        // The particle lives as long as its bolt takes to fade.
        this.f_107225_ = fadeTime;
        // Creation time in whole world ticks with a zero partial tick.
        Timestamp timestamp = new Timestamp(this.minecraft.f_91073_.m_46467_(), 0.0f);
        // With a consecutive spawn function, a bolt is added here only if none is active; after
        // that, renderTick does the respawning.
        if (!this.boltOwner.lastBolt.getSpawnFunction().isConsecutive() || this.boltOwner.bolts.isEmpty()) {
            // On a new particle the previous timestamp is ZERO and the delay is 0, so this check
            // passes.
            if (timestamp.isPassed(this.boltOwner.lastBoltTimestamp, this.boltOwner.lastBoltDelay))
                this.boltOwner.addBolt(new BoltInstance(boltOptions, timestamp), timestamp);
        }
        // Only the constructor sets this, and shouldRemove measures idle time from it.
        this.boltOwner.lastUpdateTimestamp = timestamp;
    }

    public static void renderLightningBolt(BlockPos start, Entity end) {
        // Ends at the entity's vertical midpoint rather than its feet.
        renderLightningBolt(Vec3.m_82512_(start), fromEntityCenter(end));
    }

    public static void renderLightningBolt(Vec3 vectorStart, Vec3 vectorEnd) {
        // Uses the same colour for both arguments.
        renderLightningBolt(vectorStart, vectorEnd, 0xa8f8ff, 0xa8f8ff);
    }

    public static void renderLightningBolt(Vec3 vectorStart, Vec3 vectorEnd, int colorOuter, int colorInner) {
        // Spawns with a fadeTime of 10, which becomes both the particle's lifetime and the bolt's
        // lifespan.
        Minecraft.m_91087_().f_91061_.m_107344_(new PointToPointLightning(Minecraft.m_91087_().f_91073_, vectorStart, vectorEnd, 10, colorOuter, colorInner));
    }

    public static Vec3 fromEntityCenter(Entity e) {
        // Raises the position by half the m_20206_ value. For example, 1.8 gives an offset of
        // +0.9.
        return e.m_20182_().m_82520_(0, e.m_20206_() / 2.0f, 0);
    }

    /**
     * Bolt vertices are in world coordinates, so the pose is translated by the negative camera
     * position to make them camera-relative. The batch is ended before the pose is popped, so the
     * bolt is drawn this frame with this matrix.
     */
    @Override
    public void m_5744_(VertexConsumer buffer, Camera info, float partialTicks) {
        PoseStack poseStack = new PoseStack();
        poseStack.m_85836_();
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        Vec3 cameraPos = info.m_90583_();
        poseStack.m_85837_(-cameraPos.m_7096_(), -cameraPos.m_7098_(), -cameraPos.m_7094_());
        buffer = bufferSource.m_6299_(LIGHTNING);
        Matrix4f matrix = poseStack.m_85850_().m_85861_();

        Timestamp timestamp = new Timestamp(this.minecraft.f_91073_.m_46467_(), partialTicks);
        // With REFRESH_TIME 3 the gap is 0.333 ticks. After a refresh at tick 5.0, a frame at 5.2
        // does not refresh, but a frame at 5.4 does.
        boolean refresh = timestamp.isPassed(this.refreshTimestamp, 1.0f / REFRESH_TIME);
        if (refresh)
            this.refreshTimestamp = timestamp;

        // Expiry runs only on refresh frames, but the surviving bolts are drawn every frame.
        this.boltOwner.renderTick(timestamp, refresh, matrix, buffer);

        bufferSource.m_109912_(LIGHTNING);

        poseStack.m_85849_();
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }

    public boolean shouldCull() {
        return false;
    }

    private final BoltOwnerData boltOwner = new BoltOwnerData();

    /**
     * Bookkeeping for one particle: the active bolts, the options to respawn from, and the
     * timestamps used for the spawn delay and the idle check.
     */
    public class BoltOwnerData {
        private final Set<BoltInstance> bolts = new ObjectOpenHashSet<>();
        private LightningOptions lastBolt;
        private Timestamp lastBoltTimestamp = Timestamp.ZERO;
        private Timestamp lastUpdateTimestamp = Timestamp.ZERO;
        private double lastBoltDelay;

        private void addBolt(BoltInstance instance, Timestamp timestamp) {
            this.bolts.add(instance);
            // Samples a new delay from the spawn function. The constructor's spawn check compares
            // against this delay together with lastBoltTimestamp.
            this.lastBoltDelay = instance.bolt.getSpawnFunction().getSpawnDelay(random);
            this.lastBoltTimestamp = timestamp;
        }

        public void renderTick(Timestamp timestamp, boolean refresh, Matrix4f matrix, VertexConsumer buffer) {
            if (refresh) {
                // A bolt's tick returns true once its lifespan has passed, which removes it from
                // the set.
                this.bolts.removeIf(bolt -> bolt.tick(timestamp));
            }
            // When every bolt has expired and the spawn function is consecutive, a new instance is
            // made from the same options. Its quads are generated again, so the bolt reappears
            // with a new shape.
            if (this.bolts.isEmpty() && this.lastBolt != null) {
                if (this.lastBolt.getSpawnFunction().isConsecutive())
                    this.addBolt(new BoltInstance(this.lastBolt, timestamp), timestamp);
            }
            this.bolts.forEach(bolt -> {
                bolt.render(matrix, buffer, timestamp);
            });
        }

        public boolean shouldRemove(Timestamp timestamp) {
            // True only once no bolts remain and more than 100 ticks have passed since the
            // constructor's timestamp.
            return this.bolts.isEmpty() && timestamp.isPassed(this.lastUpdateTimestamp, MAX_OWNER_TRACK_TIME);

        }
    }

    /**
     * One generated bolt shape. Its quads are produced once here and reused every frame until it
     * expires.
     */
    private static class BoltInstance {
        private final LightningOptions bolt;
        private final List<LightningOptions.BoltQuads> renderQuads;
        private final Timestamp createdTimestamp;

        public BoltInstance(LightningOptions bolt, Timestamp timestamp) {
            this.bolt = bolt;
            this.renderQuads = bolt.generate();
            this.createdTimestamp = timestamp;
        }

        public void render(Matrix4f matrix, VertexConsumer buffer, Timestamp timestamp) {
            // Fraction of life elapsed: 5 ticks into a 10-tick lifespan gives 0.5. The fade
            // function maps this fraction to the range of quad indices still drawn.
            float lifeScale = (timestamp.subtract(createdTimestamp)).value() / this.bolt.getLifespan();
            Pair<Integer, Integer> bounds = bolt.getFadeFunction().getRenderBounds(renderQuads.size(), lifeScale);
            for (int i = bounds.getLeft(); i < bounds.getRight(); i++) {
                renderQuads.get(i).getVecs().forEach(v -> {
                    // Each vertex carries only a position and the bolt's single colour.
                    buffer.m_85982_(matrix, (float) v.f_82479_, (float) v.f_82480_, (float) v.f_82481_)
                            .m_85950_(this.bolt.getColor().m_123601_(), this.bolt.getColor().m_123615_(), this.bolt.getColor().m_123616_(), this.bolt.getColor().m_123617_())
                            .m_5752_();
                });
            }
        }

        public boolean tick(Timestamp timestamp) {
            // Uses the same elapsed-time test as the refresh check, with the lifespan in ticks as
            // the duration.
            return timestamp.isPassed(this.createdTimestamp, this.bolt.getLifespan());
        }
    }

    /**
     * A point in time as whole world ticks plus a fractional partial tick.
     */
    record Timestamp(long ticks, float partial) {
        public static final Timestamp ZERO = new Timestamp(0, 0.0f);

        public Timestamp subtract(Timestamp other) {
            long newTicks = this.ticks - other.ticks;
            float newPartial = this.partial - other.partial;
            // Borrows a tick when the partial goes negative. For example, (7, 0.2) minus (5, 0.5)
            // gives (1, 0.7).
            if (newPartial < 0) {
                newPartial += 1.f;
                newTicks -= 1;
            }
            return new Timestamp(newTicks, newPartial);
        }

        public float value() {
            return this.ticks + this.partial;
        }

        /**
         * If the whole-tick gap exceeds the duration, it has passed. If one or more full ticks of
         * duration remain after subtracting the gap, it has not. Otherwise the partial difference
         * decides. Example: prev (10, 0.2), now (11, 0.9), duration 1.5 leaves 0.5, and 0.7 is at
         * least 0.5, so it returns true.
         */
        public boolean isPassed(Timestamp prev, double duration) {
            long ticks = this.ticks - prev.ticks;
            if (ticks > duration)
                return true;
            duration -= ticks;
            if (duration >= 1.0d)
                return false;
            return (this.partial - prev.partial) >= duration;
        }
    }
}
