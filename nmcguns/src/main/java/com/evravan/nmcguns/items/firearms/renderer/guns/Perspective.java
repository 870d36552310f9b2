package com.evravan.nmcguns.items.firearms.renderer.guns;

import com.mojang.math.Vector3f;

/**
 * One pose of a gun or an arm: rotation in degrees around x, y and z, translation and scale.
 * Keyframes of an {@link Animation} hold one each; the vectors are public and may be changed in
 * place, so shared constants are read through copies (the getters or m_122281_).
 */
public class Perspective {

    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    /**
     * The resting pose: no rotation, no translation and a scale of 1 on every axis.
     */
    public Perspective() {
        this(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(1.0F, 1.0F, 1.0F));
    }

    // The vectors are copied, so the caller's vectors are never changed through this pose.
    public Perspective(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = rotation.m_122281_();
        this.translation = translation.m_122281_();
        this.scale = scale.m_122281_();
    }

    // Each array holds the x, y and z values.
    public Perspective(float[] rotation, float[] translation, float[] scale) {
        // Each array needs at least three entries, and extra entries are ignored.
        this(toVector(rotation), toVector(translation), toVector(scale));
    }

    // The getters return new arrays, so setting a vector from them never ties it to this pose.
    public float[] getRotation() {
        return toArray(this.rotation);
    }

    public float[] getTranslation() {
        return toArray(this.translation);
    }

    public float[] getScale() {
        return toArray(this.scale);
    }

    /**
     * Blends this pose toward the next one: 0 gives this pose, 1 the next. Like
     * {@link Animation#getPerspectiveInBetween}, the factor is not clamped.
     */
    public Perspective getPerspectivePartial(Perspective next, float partialTicks) {
        return new Perspective(
                Animation.lerpVector3f(this.rotation, next.rotation, partialTicks),
                Animation.lerpVector3f(this.translation, next.translation, partialTicks),
                Animation.lerpVector3f(this.scale, next.scale, partialTicks));
    }

    /**
     * Returns a new pose with the other's rotation and translation added to these, and the
     * scales multiplied, so an added scale of 1 keeps this one. Neither pose is changed.
     */
    public Perspective add(Perspective other) {
        // The copy constructor gives sum its own vectors, which is why the in-place changes below
        // leave this pose alone.
        Perspective sum = new Perspective(this.rotation, this.translation, this.scale);
        sum.rotation.m_122253_(other.rotation);
        sum.translation.m_122253_(other.translation);
        // Multiplied per axis: a scale of 0.5 with an added 2 gives 1.
        sum.scale.m_122263_(other.scale.m_122239_(), other.scale.m_122260_(), other.scale.m_122269_());
        return sum;
    }

    private static Vector3f toVector(float[] values) {
        // An array shorter than three throws ArrayIndexOutOfBoundsException.
        return new Vector3f(values[0], values[1], values[2]);
    }

    private static float[] toArray(Vector3f vector) {
        // A new array is built on each call.
        return new float[]{vector.m_122239_(), vector.m_122260_(), vector.m_122269_()};
    }
}
