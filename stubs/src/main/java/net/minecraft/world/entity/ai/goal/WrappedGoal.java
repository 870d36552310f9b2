// Plain stand-in of Minecraft's net.minecraft.world.entity.ai.goal.WrappedGoal (host class, not the game's code).
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int m_26012_() { // getPriority
        return priority;
    }

    public Goal m_26015_() { // getGoal
        return goal;
    }

    public boolean m_7620_() { // isRunning
        return running;
    }

    /**
     * Unguarded here; the game skips start if already running.
     */
    public void m_8056_() { // start
        running = true;
        goal.m_8056_();
    }

    public void m_8041_() { // stop
        running = false;
        goal.m_8041_();
    }
}
