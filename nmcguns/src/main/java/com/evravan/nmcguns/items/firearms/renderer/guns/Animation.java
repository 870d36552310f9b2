/*
 * Holds one keyframe, a Perspective reached at a given tick, and blends it toward the next
 * keyframe's Perspective. getPerspectiveInBetween picks this frame, the next frame or a fraction
 * between them, and lerpVector3f combines rotation, translation and scale component by component
 * with that fraction.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns;

import com.mojang.math.Vector3f;

import net.minecraft.util.Mth;

public class Animation {

    public final int targetTicks;
    public final Perspective target;

    public Animation (int targetTicks, Perspective target) {
        this.targetTicks = targetTicks;
        this.target = target;
    }
    /**
     * Before this frame's tick the frame itself is returned. Otherwise f = (currentTicks -
     * targetTicks) / ticksDiff, so frames at ticks 2 and 6 with currentTicks 4 give f = 2 / 4 =
     * 0.5. f is not clamped, so ticks past the next frame give f above 1.
     */
    public Perspective getPerspectiveInBetween (Animation nextAnimation, int currentTicks) {
        if (currentTicks < this.targetTicks)
            return this.target;

        Perspective next = nextAnimation.target;
        int ticksDiff = nextAnimation.targetTicks - this.targetTicks;

        // Equal ticks would divide by zero and give an infinite or NaN factor, so the next frame
        // is returned directly.
        if (ticksDiff == 0)
            return nextAnimation.target;

        float f = ((float) (currentTicks - this.targetTicks) / ticksDiff);
        return new Perspective(
                lerpVector3f(this.target.rotation, next.rotation, f),
                lerpVector3f(this.target.translation, next.translation, f),
                lerpVector3f(this.target.scale, next.scale, f)
        );
    }

    /**
     * Each result component is Mth.m_14179_ of f and the matching pair of components from the two
     * inputs, taken in order, and the result is a new vector.
     */
    public static Vector3f lerpVector3f (Vector3f from, Vector3f to, float f) {
        return new Vector3f(
                Mth.m_14179_(f, from.m_122239_(), to.m_122239_()),
                Mth.m_14179_(f, from.m_122260_(), to.m_122260_()),
                Mth.m_14179_(f, from.m_122269_(), to.m_122269_()));
    }
}
