// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.builder.AnimationBuilder (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

// The animations to play, in order.
public class AnimationBuilder {
    private final List<RawAnimation> animationList = new ArrayList<>();

    public AnimationBuilder addAnimation(String animationName, ILoopType loopType) {
        animationList.add(new RawAnimation(animationName, loopType));
        return this;
    }

    public List<RawAnimation> getRawAnimationList() {
        return animationList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnimationBuilder b && b.animationList.equals(animationList);
    }

    @Override
    public int hashCode() {
        return animationList.hashCode();
    }

    @Override
    public String toString() {
        return "AnimationBuilder" + animationList;
    }
}
