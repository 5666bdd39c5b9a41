/*
 * Runs AcmePack's property loading against an AcmePacketDevice SNMP agent that class-wide setup
 * starts on a free loopback port. The tests fix the exact records read and their order, require a
 * single error record when a device is unreadable, and require each counter template's OID to read
 * the same value as its general record.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import static org.junit.Assert.assertEquals;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sbc.AcmePacketDevice;

/** J5, against the stand-in device on a free loopback port. */
public class DevicePropertiesTest {
    private static AcmePacketDevice device;

    @BeforeClass
    public static void startDevice() throws Exception {
        // Port 0 lets the system pick a free port; the tests read it back through getPort.
        device = new AcmePacketDevice("127.0.0.1", 0);
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.close();
    }

    private static CredentialDTO snmpCredential(int port) {
        return new CredentialDTO(CredentialType.SNMP, port, "public");
    }

    @Test
    public void readsGeneralScalarsThenTablesWithCodesTranslated() {
        Collection<Object> records = new AcmePack().loadDevicePropertiesData(new DeviceDTO("127.0.0.1", snmpCredential(device.getPort())));
        // Each record is rendered with deepToString, so a nested table shows as nested brackets,
        // and the whole list, order included, must match: general scalars first, then advanced,
        // then performance tables. Coded values appear as label and code, as "online (0)" and
        // "notPresent (7)", while plain numbers such as 2496 stay as read.
        assertEquals(Arrays.asList(
                "[general, , description, AcmePacket Net-Net 4500 stand-in, firmware 6.4.0]",
                "[general, , cpuUtilization, 23]",
                "[general, , memoryUtilization, 41]",
                "[general, , healthScore, 100]",
                "[general, , redundancySet, 2]",
                "[general, , globalConcurrentSessions, 1532]",
                "[general, , callPerSecond, 27]",
                "[general, , natTableUtilization, 12]",
                "[general, , arpTableUtilization, 3]",
                "[general, , currentSystemState, online (0)]",
                "[general, , licensedSessionsInProgress, 38]",
                "[advanced, , physicalCard, [[Main board, left (0), normal (2)], [Network interface card, 2, normal (2)]]]",
                "[advanced, , powerSupply, [[Power supply A, left (0), normal (2)], [Power supply B, right (1), notPresent (7)]]]",
                "[advanced, , voltage, [[2.5V rail, v2p5 (1), 2496, normal (2)], [3.3V rail, v3p3 (2), 3302, normal (2)], "
                        + "[CPU core, cpu (4), 1201, minor (3)]]]",
                "[advanced, , fan, [[Fan left, left (0), 72, normal (2)], [Fan middle, middle (1), 75, normal (2)], "
                        + "[Fan right, right (2), 0, notFunctioning (8)]]]",
                "[performance, , cpuCore, [[CPU 0, 21, ready (5), RAM 0, 40], [CPU 1, 25, booting (2), RAM 1, 42]]]",
                "[performance, , temperature, [[Main board, lm75Main (5), 38, normal (2)], [CPU, lm75Cpu (6), 51, normal (2)]]]"),
                records.stream().map(record -> Arrays.deepToString((Object[]) record)).collect(Collectors.toList()));
    }

    @Test
    public void badOrSilentDeviceGivesOneErrorRecord() throws Exception {
        int closedPort;
        // The socket is closed before use, so nothing in this test answers on that port.
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // There are three unreadable inputs: a bare string instead of a DeviceDTO, a device with
        // no credential, for which getDefaultCredentialByType gives null, and an SNMP credential
        // on the closed port.
        for (Object notReadable : new Object[]{"127.0.0.1", new DeviceDTO("127.0.0.1"), new DeviceDTO("127.0.0.1", snmpCredential(closedPort))}) {
            // List.copyOf throws on a null element, so the error record must not be null.
            List<Object> records = List.copyOf(new AcmePack().loadDevicePropertiesData(notReadable));
            assertEquals(1, records.size());
            // Only the first three fields are fixed; any further ones are not checked.
            assertEquals(Arrays.asList("error", "", "connection"), Arrays.asList((String[]) records.get(0)).subList(0, 3));
        }
    }

    /** J5 and J6: each counter template's OID reads the value of the general record it stands for. */
    @Test
    public void counterTemplatesReadTheGeneralValues() {
        AcmePack plugin = new AcmePack();
        // Only String[] records are kept; a table record cannot be one because its fourth field is
        // a String[][]. toMap throws on a duplicate key, so the general names must be unique.
        Map<String, String> general = plugin.loadDevicePropertiesData(new DeviceDTO("127.0.0.1", snmpCredential(device.getPort()))).stream()
                .filter(record -> record instanceof String[]).map(record -> (String[]) record)
                .collect(Collectors.toMap(record -> record[2], record -> record[3]));
        Map<String, String> generalNameByTemplate = Map.of("CPU usage", "cpuUtilization", "Memory usage", "memoryUtilization",
                "License Capacity", "licensedSessionsInProgress", "Sessions number", "globalConcurrentSessions",
                "Calls per second", "callPerSecond", "NAT table (in CAM) utilization", "natTableUtilization",
                "ARP table (in CAM) utilization", "arpTableUtilization", "System health", "healthScore");
        SNMPCredentialData credential = new SNMPCredentialData(snmpCredential(device.getPort()));
        for (CounterTemplateDTO template : plugin.getDeviceCounterTemplatesV2()) {
            // Each OID is read alone with the default timeout; for "CPU usage" the expected text
            // is the cpuUtilization record's "23". A device that does not answer gives null and
            // fails on value[0].
            String[] value = SNMPClient.getValues("udp:127.0.0.1/" + device.getPort(), credential, new String[]{template.oid}, null);
            assertEquals(template.name, general.get(generalNameByTemplate.get(template.name)), value[0]);
        }
    }
}
