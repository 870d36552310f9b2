// Plain stand-in of Minecraft's com.mojang.blaze3d.vertex.PoseStack (host class, not the game's code).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        Matrix4f pose = new Matrix4f();
        pose.setIdentity();
        Matrix3f normal = new Matrix3f();
        normal.setIdentity();
        poseStack.addLast(new Pose(pose, normal));
    }

    // translate
    public void m_85837_(double x, double y, double z) {
        Pose p = poseStack.getLast();
        p.pose.multiply(Matrix4f.createTranslateMatrix((float) x, (float) y, (float) z));
    }

    // scale
    public void m_85841_(float x, float y, float z) {
        Pose p = poseStack.getLast();
        p.pose.multiply(Matrix4f.createScaleMatrix(x, y, z));
        if (x == y && y == z) {
            if (x < 0.0F) {
                p.normal.mul(Matrix3f.createScaleMatrix(-1.0F, -1.0F, -1.0F));
            }
        } else {
            float ix = 1.0F / x;
            float iy = 1.0F / y;
            float iz = 1.0F / z;
            // This uses the exact Math.cbrt, where the game uses a fast approximate inverse cube
            // root, so normals can differ slightly.
            float n = (float) Math.cbrt(ix * iy * iz);
            p.normal.mul(Matrix3f.createScaleMatrix(ix / n, iy / n, iz / n));
        }
    }

    // mulPose
    public void m_85845_(Quaternion q) {
        Pose p = poseStack.getLast();
        p.pose.multiply(q);
        p.normal.mul(q);
    }

    // pushPose
    public void m_85836_() {
        Pose p = poseStack.getLast();
        poseStack.addLast(new Pose(p.pose.copy(), p.normal.copy()));
    }

    // popPose
    public void m_85849_() {
        // The game's popPose has no such check and removes the root pose too; here popping the
        // root throws.
        if (poseStack.size() <= 1) {
            throw new IllegalStateException("PoseStack underflow");
        }
        poseStack.removeLast();
    }

    // last
    public Pose m_85850_() {
        return poseStack.getLast();
    }

    // true when only the root pose is left
    public boolean clear() {
        return poseStack.size() == 1;
    }

    public int depth() {
        return poseStack.size();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        // pose
        public Matrix4f m_85861_() {
            return pose;
        }
    }
}
