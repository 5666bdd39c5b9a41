// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.module;

import com.veraxsystems.eNetworkManagementSystem.core.counter.SnmpCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the plugins that the host loads. A plugin registers its default sensors and
 * counters on sensorManager and counterManager, where the host reads them back.
 */
public abstract class Plugin {
    public final SensorManager sensorManager = new SensorManager();
    public final CounterManager counterManager = new CounterManager();

    private String pluginName;
    private ICoreModule coreReference;

    public Plugin() {
    }

    public Plugin(String name, String description, String swf, String localeSwf, String icon, String smallIcon, ICoreModule coreReference) {
        this.pluginName = name;
        this.coreReference = coreReference;
    }

    public String getPluginName() {
        return pluginName;
    }

    public ICoreModule getCoreReference() {
        return coreReference;
    }

    public abstract void initializeSensors();

    public abstract void initializeCounters();

    public static class SensorManager {
        private final List<String> categories = new ArrayList<String>();

        public void addDefaultSensors(String category) {
            categories.add(category);
        }

        public List<String> getCategories() {
            return categories;
        }
    }

    public static class CounterManager {
        public record Registration(String category, SnmpCounter counter, String type) {
        }

        private final List<Registration> counters = new ArrayList<Registration>();

        public void add(String category, SnmpCounter counter, String type) {
            counters.add(new Registration(category, counter, type));
        }

        public List<Registration> getCounters() {
            return counters;
        }
    }
}
