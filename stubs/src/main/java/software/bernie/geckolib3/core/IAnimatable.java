// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.IAnimatable (host class, not GeckoLib's code).
package software.bernie.geckolib3.core;

import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public interface IAnimatable {
    void registerControllers(AnimationData data);

    AnimationFactory getFactory();
}
