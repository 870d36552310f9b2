// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector (host class, not the game's code).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { // addGoal
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
    }

    // One step: running goals that can no longer continue stop; idle goals whose flags are free of
    // a running goal of the same or a better priority start; running goals tick.
    public void m_25373_() { // tick
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_7620_() && !w.m_26015_().m_8045_()) {
                w.m_8041_();
            }
        }
        for (WrappedGoal w : new ArrayList<>(goals)) {
            // A worse-priority running goal sharing a flag keeps running here; the game stops it.
            if (!w.m_7620_() && flagsFree(w) && w.m_26015_().m_8036_()) {
                w.m_8056_();
            }
        }
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_7620_()) {
                w.m_26015_().m_8037_();
            }
        }
    }

    private boolean flagsFree(WrappedGoal candidate) {
        for (WrappedGoal other : goals) {
            if (other != candidate && other.m_7620_() && other.m_26012_() <= candidate.m_26012_()) {
                for (Goal.Flag flag : candidate.m_26015_().m_7684_()) {
                    if (other.m_26015_().m_7684_().contains(flag)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
