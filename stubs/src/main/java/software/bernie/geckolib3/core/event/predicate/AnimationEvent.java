// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.event.predicate.AnimationEvent (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.event.predicate;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

// What a controller's predicate is asked with: the animatable, movement, partial tick, the controller, extra data.
public class AnimationEvent<T extends IAnimatable> {
    private final T animatable;
    public double animationTick;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final float partialTick;
    private final boolean isMoving;
    private final List<Object> extraData;
    protected AnimationController<T> controller;

    public AnimationEvent(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving,
            List<Object> extraData) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.isMoving = isMoving;
        this.extraData = extraData == null ? new ArrayList<>() : extraData;
    }

    public T getAnimatable() {
        return animatable;
    }

    public double getAnimationTick() {
        return animationTick;
    }

    public float getLimbSwing() {
        return limbSwing;
    }

    public float getLimbSwingAmount() {
        return limbSwingAmount;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public boolean isMoving() {
        return isMoving;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public void setController(AnimationController<T> controller) {
        this.controller = controller;
    }

    public List<Object> getExtraData() {
        return extraData;
    }

    @SuppressWarnings("unchecked")
    public <D> List<D> getExtraDataOfType(Class<D> type) {
        List<D> out = new ArrayList<>();
        for (Object o : extraData) {
            if (type.isInstance(o)) {
                out.add((D) o);
            }
        }
        return out;
    }
}
