// Plain stand-in of Minecraft's net.minecraft.client.renderer.block.model.ItemTransforms (host class, not the game's code).
package net.minecraft.client.renderer.block.model;

import java.util.EnumMap;
import java.util.Map;

// The display transforms of a model, one per view.
public class ItemTransforms {
    public static final ItemTransforms f_111786_ = new ItemTransforms(); // NO_TRANSFORMS

    private final Map<TransformType, ItemTransform> transforms = new EnumMap<>(TransformType.class);

    public ItemTransforms() {
    }

    public ItemTransforms(Map<TransformType, ItemTransform> transforms) {
        this.transforms.putAll(transforms);
    }

    // getTransform
    public ItemTransform m_111808_(TransformType type) {
        return transforms.getOrDefault(type, ItemTransform.f_111754_);
    }

    public enum TransformType {
        NONE,
        THIRD_PERSON_LEFT_HAND,
        THIRD_PERSON_RIGHT_HAND,
        FIRST_PERSON_LEFT_HAND,
        FIRST_PERSON_RIGHT_HAND,
        HEAD,
        GUI,
        GROUND,
        FIXED;

        // firstPerson
        public boolean m_111841_() {
            return this == FIRST_PERSON_LEFT_HAND || this == FIRST_PERSON_RIGHT_HAND;
        }

        public boolean isLeftHand() {
            return this == FIRST_PERSON_LEFT_HAND || this == THIRD_PERSON_LEFT_HAND;
        }
    }
}
