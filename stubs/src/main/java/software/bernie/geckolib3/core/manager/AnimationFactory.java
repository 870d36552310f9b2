// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.manager.AnimationFactory (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.manager;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib3.core.IAnimatable;

// Animation data per instance id of an animatable; new data gets the animatable's controllers registered.
public class AnimationFactory {
    private final IAnimatable animatable;
    private final Map<Integer, AnimationData> animationDataMap = new HashMap<>();

    public AnimationFactory(IAnimatable animatable) {
        this.animatable = animatable;
    }

    public synchronized AnimationData getOrCreateAnimationData(Integer uniqueID) {
        AnimationData data = animationDataMap.get(uniqueID);
        if (data == null) {
            data = new AnimationData();
            animatable.registerControllers(data);
            animationDataMap.put(uniqueID, data);
        }
        return data;
    }
}
