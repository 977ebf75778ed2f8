// Stand-in for bStats' Metrics class, which plug-ins carry in their own package: it keeps the charts
// and, once a minute, logs each chart's id and value where bStats would send them. It sends nothing.
package io.github.minerex.nope;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    // The newest instance, so that tests in this package can submit without waiting a minute.
    static Metrics latest;

    private final List<SingleLineChart> charts = new CopyOnWriteArrayList<>();

    public Metrics(JavaPlugin plugin) {
        latest = this;
        // This runs every minute from the start; bStats waits longer and sends every 30 minutes.
        new Timer("bStats stand-in", true).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                submitData();
            }
        }, 60_000, 60_000);
    }

    public void addCustomChart(SingleLineChart chart) {
        charts.add(chart);
    }

    void submitData() {
        for (SingleLineChart chart : charts) {
            try {
                Bukkit.getLogger().info("[bStats stand-in] " + chart.chartId + ": " + chart.callable.call());
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.WARNING, "[bStats stand-in] chart " + chart.chartId + " failed", e);
            }
        }
    }

    public static class SingleLineChart {
        private final String chartId;
        private final Callable<Integer> callable;

        public SingleLineChart(String chartId, Callable<Integer> callable) {
            this.chartId = chartId;
            this.callable = callable;
        }
    }
}
