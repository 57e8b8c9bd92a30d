// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick = 0;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + delay, period));
        return tasks.size();
    }

    // The server's part: one tick passes and the tasks that are due run
    public void tick() {
        currentTick++;
        for (Task task : tasks) {
            if (task.nextRun == currentTick) {
                task.nextRun += task.period;
                // A task that throws stops tick() and the tasks after it, while Bukkit logs the
                // error and carries on.
                task.runnable.run();
            }
        }
    }

    private static class Task {

        private final Runnable runnable;
        private final long period;
        private long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
