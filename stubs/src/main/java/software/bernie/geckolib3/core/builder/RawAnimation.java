// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.builder.RawAnimation (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.builder;

import java.util.Objects;

// One animation asked for: its name and how it loops.
public class RawAnimation {
    public String animationName;
    public ILoopType loopType;

    public RawAnimation(String animationName, ILoopType loopType) {
        this.animationName = animationName;
        this.loopType = loopType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation r && Objects.equals(r.animationName, animationName) && Objects.equals(r.loopType, loopType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(animationName, loopType);
    }

    @Override
    public String toString() {
        return animationName + "(" + loopType + ")";
    }
}
