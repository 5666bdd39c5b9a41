/*
 * Checks AcmePack without any device: the names it reports when built on a core, and that
 * discoverDevice gives a new instance on the same core. It also checks that every way of building
 * it registers the same sensors and counter, that ExampleHost.matchingRow picks the right mapping
 * row, and the shape of the device counter templates.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CounterCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.CounterTypeEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.SensorCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.Plugin.CounterManager.Registration;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import host.ExampleHost;

public class AcmePackTest {

    /** J1, J3 and J4: loading, default registrations, and discovery on the same core. */
    @Test
    public void pluginsRegisterTheirOwnSensorsAndCounters() {
        // An empty anonymous core is enough because the stub interface has no methods; only its
        // identity is checked, against the discovered instance.
        ICoreModule core = new ICoreModule() { };
        AcmePack plugin = new AcmePack(core, null, null);
        assertEquals("AcmePacket", plugin.getPluginName());
        assertEquals("fenberen.bss.enetworkmanagementsystem.modules.AcmePack", plugin.getDeviceClass());
        assertEquals("AcmePack", plugin.getDeviceType());
        assertEquals("acmepacket-sbc-module.jar", plugin.getJarFile());

        AcmePack discovered = plugin.discoverDevice("127.0.0.1");
        assertTrue(discovered != plugin);
        assertSame(core, discovered.getCoreReference());

        // The expected categories are the enum tokens in declaration order, and list equality
        // compares order, so the plugin must register them in that order.
        List<String> sensorCategories = Arrays.stream(SensorCategoryEnum.values()).map(SensorCategoryEnum::getToken).collect(Collectors.toList());
        // The no-argument constructor is included, so the registrations must happen on every
        // construction path, not only the one given a core.
        for (AcmePack each : new AcmePack[]{plugin, new AcmePack(), discovered}) {
            assertEquals(sensorCategories, each.sensorManager.getCategories());
            List<Registration> counters = each.counterManager.getCounters();
            assertEquals(1, counters.size());
            assertEquals(CounterCategoryEnum.BASIC_COUNTERS.getToken(), counters.get(0).category());
            assertEquals(CounterTypeEnum.SNMP.getToken(), counters.get(0).type());
        }
    }

    /** J2: the host picks a flag "2" row exactly, else the flag "1" row for the rest of the subtree. */
    @Test
    public void hostPicksExactModelRowElseWildcard() {
        String[][] mapping = new AcmePack().getOidMapping();
        assertEquals(4, mapping.length);
        // A flag "2" row names this OID exactly, so matchingRow returns it at once with its model
        // label.
        assertEquals("AcmePacket Net-Net 4500", ExampleHost.matchingRow(mapping, ".1.3.6.1.4.1.9148.1.1.2")[1]);
        // No row names this OID exactly, so the last flag "1" row whose prefix begins it is
        // returned, labelled with the vendor alone.
        assertEquals("AcmePacket", ExampleHost.matchingRow(mapping, ".1.3.6.1.4.1.9148.1.3.1")[1]);
        assertNull(ExampleHost.matchingRow(mapping, ".1.3.6.1.4.1.9.1.1"));
    }

    /** J6: eight device templates on the general scalars, no common ones. */
    @Test
    public void deviceCounterTemplatesReadGeneralScalars() {
        AcmePack plugin = new AcmePack();
        Collection<CounterTemplateDTO> templates = plugin.getDeviceCounterTemplatesV2();
        assertEquals(8, templates.size());
        for (CounterTemplateDTO template : templates) {
            // The leading dot is optional and the arc before the final .0 may run from 1 to 10;
            // the OID is the failure message, so a bad template names itself.
            assertTrue(template.oid, template.oid.matches("\\.?1\\.3\\.6\\.1\\.4\\.1\\.9148\\.3\\.2\\.1\\.1\\.([1-9]|10)\\.0"));
        }
        // Both must be null, not an empty collection.
        assertNull(plugin.getCommonCounterTemplatesV2());
        assertNull(plugin.getMoSpecificData());
    }
}
