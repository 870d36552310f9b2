package com.evravan.nmcguns.client;

import com.mojang.math.Vector4f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The options of one lightning bolt between two points, and the generation of its jagged
 * segments as quads for {@link PointToPointLightning}. The setters change these options and
 * return them, so they can be chained.
 */
public class LightningOptions {
    private final BoltRenderInfo renderInfo;
    private final Vec3 start;
    private final Vec3 end;
    /**
     * The defaults are no delay between bolts and a fade that grows the bolt and then withdraws
     * it.
     */
    private SpawnFunction spawnFunction = SpawnFunction.NO_DELAY;
    private FadeFunction fadeFunction = FadeFunction.DEFAULT;
    /**
     * In ticks.
     */
    private int lifespan = 10;
    // Shared by every bolt generated from these options, so each one gets its own shape.
    private final Random random = new Random();

    /**
     * start and end are the bolt's ends in world coordinates. generate always keeps them as the
     * first and last joints.
     */
    public LightningOptions(BoltRenderInfo renderInfo, Vec3 start, Vec3 end) {
        this.renderInfo = renderInfo;
        this.start = start;
        this.end = end;
    }

    public LightningOptions spawn(SpawnFunction spawnFunction) {
        this.spawnFunction = spawnFunction;
        return this;
    }

    /**
     * The lifespan sets both the fade (age / lifespan) and when PointToPointLightning drops the
     * bolt.
     */
    public LightningOptions lifespan(int lifespan) {
        this.lifespan = lifespan;
        return this;
    }

    public SpawnFunction getSpawnFunction() {
        return this.spawnFunction;
    }

    public FadeFunction getFadeFunction() {
        return this.fadeFunction;
    }

    public int getLifespan() {
        return this.lifespan;
    }

    public Vector4f getColor() {
        return this.renderInfo.color;
    }

    /**
     * Splits the line from start to end into segments of about segmentLength blocks (at least
     * one) and moves every inner joint sideways by up to spread blocks on both axes across the
     * line; the two ends stay on the given points. Each segment becomes one BoltQuads, in order
     * from start to end.
     */
    public List<BoltQuads> generate() {
        Vec3 line = this.end.m_82546_(this.start);
        double length = Math.sqrt(line.f_82479_ * line.f_82479_ + line.f_82480_ * line.f_82480_ + line.f_82481_ * line.f_82481_);
        // A 2.2-block line with segmentLength 0.5 gives ceil(4.4) = 5 segments. A zero-length line
        // gives 0, which is raised to 1, so joints always holds at least start and end.
        int count = Math.max(1, (int) Math.ceil(length / this.renderInfo.segmentLength));

        // Two unit vectors across the line. The helper axis is up, or x when the line is
        // (nearly) vertical; a zero-length line falls back to the x and z axes.
        Vec3 dir = length > 1.0E-6 ? line.m_82490_(1.0 / length) : new Vec3(0.0, 1.0, 0.0);
        // The 0.99 limit keeps the helper clearly away from dir. A helper parallel to dir would
        // give a zero cross product, which cannot be normalised.
        Vec3 helper = Math.abs(dir.f_82480_) < 0.99 ? new Vec3(0.0, 1.0, 0.0) : new Vec3(1.0, 0.0, 0.0);
        Vec3 acrossA = cross(dir, helper).m_82541_();
        // dir and acrossA are perpendicular unit vectors, so this product is already of unit
        // length. Normalising only removes rounding drift.
        Vec3 acrossB = cross(dir, acrossA).m_82541_();

        Vec3[] joints = new Vec3[count + 1];
        for (int i = 0; i <= count; i++) {
            // The joint starts on the straight line: with count 4, joint 1 sits a quarter of the
            // way along.
            Vec3 joint = this.start.m_82549_(line.m_82490_((double) i / count));
            if (i != 0 && i != count) {
                // nextDouble() * 2 - 1 lies in [-1, 1), so each offset lies in [-spread, spread).
                double offsetA = (this.random.nextDouble() * 2.0 - 1.0) * this.renderInfo.spread;
                double offsetB = (this.random.nextDouble() * 2.0 - 1.0) * this.renderInfo.spread;
                joint = joint.m_82549_(acrossA.m_82490_(offsetA)).m_82549_(acrossB.m_82490_(offsetB));
            }
            joints[i] = joint;
        }

        List<BoltQuads> quads = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            BoltQuads segment = new BoltQuads();
            // Two crossed ribbons, so the segment shows from every side.
            segment.addRibbon(joints[i], joints[i + 1], acrossA.m_82490_(this.renderInfo.width));
            segment.addRibbon(joints[i], joints[i + 1], acrossB.m_82490_(this.renderInfo.width));
            quads.add(segment);
        }
        return quads;
    }

    /**
     * Right-handed cross product a x b. Swapping the arguments flips its sign, which here only
     * mirrors the across vectors.
     */
    private static Vec3 cross(Vec3 a, Vec3 b) {
        return new Vec3(a.f_82480_ * b.f_82481_ - a.f_82481_ * b.f_82480_,
                a.f_82481_ * b.f_82479_ - a.f_82479_ * b.f_82481_,
                a.f_82479_ * b.f_82480_ - a.f_82480_ * b.f_82479_);
    }

    /**
     * How a bolt is drawn: its colour, how far its joints stray from the line (spread), the half
     * width of its ribbons and the length of a segment, all in blocks. Never changed; color gives a
     * copy with the new colour.
     */
    public static class BoltRenderInfo {
        /**
         * The arguments follow constructor order: colour (red, green, blue, alpha), spread 0.3,
         * half width 0.04 and segment length 0.5 blocks.
         */
        public static final BoltRenderInfo DEFAULT = new BoltRenderInfo(new Vector4f(0.45F, 0.45F, 0.5F, 0.8F), 0.3F, 0.04F, 0.5F);

        private final Vector4f color;
        private final float spread;
        private final float width;
        private final float segmentLength;

        private BoltRenderInfo(Vector4f color, float spread, float width, float segmentLength) {
            this.color = color;
            this.spread = spread;
            this.width = width;
            this.segmentLength = segmentLength;
        }

        public BoltRenderInfo color(Vector4f color) {
            return new BoltRenderInfo(color, this.spread, this.width, this.segmentLength);
        }
    }

    /**
     * When the next bolt may follow: the delay in ticks after the last one, and whether a new
     * bolt is made from the last options as soon as none is left.
     */
    public interface SpawnFunction {
        /**
         * Ignores the random and asks for no delay, so a new bolt may follow at once.
         */
        SpawnFunction NO_DELAY = random -> 0.0;

        double getSpawnDelay(Random random);

        default boolean isConsecutive() {
            // Not consecutive unless overridden, in which case the owner never makes bolts on its
            // own.
            return false;
        }
    }

    /**
     * Which of a bolt's segments are drawn at a point of its life (0 at creation, 1 at the end of
     * its lifespan): the bounds are a start index (inclusive) and an end index (exclusive).
     */
    public interface FadeFunction {
        /**
         * The bolt grows from its start over the first half of its life and withdraws toward its
         * end over the second half: with 10 segments, 0.25 draws 0 to 5 and 0.75 draws 5 to 10.
         */
        FadeFunction DEFAULT = (total, lifeScale) -> {
            // Clamped, so an age past the lifespan gives start = end = total and draws nothing. A
            // negative age gives 0 to 0 and also draws nothing.
            float life = Math.max(0.0F, Math.min(lifeScale, 1.0F));
            int endIndex = life < 0.5F ? (int) (total * life / 0.5F) : total;
            int startIndex = life > 0.5F ? (int) (total * (life - 0.5F) / 0.5F) : 0;
            // The min keeps each bound at most total.
            return Pair.of(Math.min(startIndex, total), Math.min(endIndex, total));
        };

        Pair<Integer, Integer> getRenderBounds(int total, float lifeScale);
    }

    /**
     * The vertices of one segment, four for each quad.
     */
    public static class BoltQuads {
        /**
         * Returned as is, not copied, so callers see the live list and can change it.
         */
        private final List<Vec3> vecs = new ArrayList<>();

        public List<Vec3> getVecs() {
            return this.vecs;
        }

        // A flat ribbon from one joint to the next, reaching the across vector to each side,
        // wound both ways so it shows from the front and the back.
        private void addRibbon(Vec3 from, Vec3 to, Vec3 across) {
            Vec3 a = from.m_82546_(across);
            Vec3 b = from.m_82549_(across);
            Vec3 c = to.m_82549_(across);
            Vec3 d = to.m_82546_(across);
            // a-b spans the from end and d-c spans the to end, so a, b, c, d walk round the quad's
            // edge. The second four walk it the other way for the back face.
            this.vecs.add(a);
            this.vecs.add(b);
            this.vecs.add(c);
            this.vecs.add(d);
            this.vecs.add(d);
            this.vecs.add(c);
            this.vecs.add(b);
            this.vecs.add(a);
        }
    }
}
