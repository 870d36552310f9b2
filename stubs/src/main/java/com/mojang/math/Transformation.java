// Plain stand-in of Minecraft's com.mojang.math.Transformation (host class, not the game's code).
package com.mojang.math;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

// translation * leftRotation * scale * rightRotation
public final class Transformation {
    private final Vector3f translation;
    private final Quaternion leftRotation;
    private final Vector3f scale;
    private final Quaternion rightRotation;
    private final Matrix4f matrix;

    public Transformation(@Nullable Vector3f translation, @Nullable Quaternion leftRotation, @Nullable Vector3f scale,
            @Nullable Quaternion rightRotation) {
        // This stores copies of the parts passed in, where the game keeps the caller's objects, so
        // later changes to them reach push there but not here.
        this.translation = translation != null ? translation.m_122281_() : new Vector3f();
        this.leftRotation = leftRotation != null ? leftRotation.copy() : Quaternion.ONE.copy();
        this.scale = scale != null ? scale.m_122281_() : new Vector3f(1.0F, 1.0F, 1.0F);
        this.rightRotation = rightRotation != null ? rightRotation.copy() : Quaternion.ONE.copy();
        Matrix4f mat = Matrix4f.createTranslateMatrix(this.translation.m_122239_(), this.translation.m_122260_(),
                this.translation.m_122269_());
        mat.multiply(this.leftRotation);
        mat.multiply(Matrix4f.createScaleMatrix(this.scale.m_122239_(), this.scale.m_122260_(), this.scale.m_122269_()));
        mat.multiply(this.rightRotation);
        this.matrix = mat;
    }

    public Matrix4f getMatrix() {
        return matrix.copy();
    }

    // Forge: true when the matrix is the identity
    public boolean isIdentity() {
        return matrix.isIdentity();
    }

    // Forge: pushes a pose and applies this transformation to it
    public void push(PoseStack stack) {
        stack.m_85836_();
        stack.m_85837_(translation.m_122239_(), translation.m_122260_(), translation.m_122269_());
        stack.m_85845_(leftRotation);
        stack.m_85841_(scale.m_122239_(), scale.m_122260_(), scale.m_122269_());
        stack.m_85845_(rightRotation);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Transformation t && t.matrix.equals(matrix);
    }

    @Override
    public int hashCode() {
        return matrix.hashCode();
    }
}
