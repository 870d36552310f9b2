// Plain stand-in of Forge's net.minecraftforge.common.model.TransformationHelper (host class, not Forge's code).
package net.minecraftforge.common.model;

import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import javax.annotation.Nullable;

public class TransformationHelper {
    // the rotation by the vector's X, Y and Z angles (null: no rotation)
    public static Quaternion quatFromXYZ(@Nullable Vector3f xyz, boolean degrees) {
        if (xyz == null) {
            return Quaternion.ONE.copy();
        }
        return quatFromXYZ(xyz.m_122239_(), xyz.m_122260_(), xyz.m_122269_(), degrees);
    }

    public static Quaternion quatFromXYZ(float x, float y, float z, boolean degrees) {
        return new Quaternion(x, y, z, degrees);
    }
}
