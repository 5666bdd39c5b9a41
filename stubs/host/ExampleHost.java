// Example of the host's part, which the network-management host does and which can't be had here:
// it loads AcmePack, picks it for a device by sysObjectID, reads the device's properties and lists
// the counter templates.
package host;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.Plugin.CounterManager.Registration;

import java.util.Arrays;

import org.apache.log4j.BasicConfigurator;

import fenberen.bss.enetworkmanagementsystem.modules.AcmePack;

public class ExampleHost {

    /**
     * Arguments: the device's address, SNMP port and community, by default those of the stand-in
     * device: 127.0.0.1, 1161, public.
     */
    public static void main(String[] args) {
        String address = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 1161;
        String community = args.length > 2 ? args[2] : "public";
        BasicConfigurator.configure();

        AcmePack.pluginInitialize();
        AcmePack plugin = new AcmePack(new ICoreModule() { }, null, null);
        System.out.println("Plugin " + plugin.getPluginName() + ": class " + plugin.getDeviceClass() + ", type "
                + plugin.getDeviceType() + ", jar " + plugin.getJarFile());
        System.out.println("Sensors: " + plugin.sensorManager.getCategories());
        for (Registration counter : plugin.counterManager.getCounters()) {
            System.out.println("Counter: " + counter.category() + ", " + counter.type());
        }

        CredentialDTO credential = new CredentialDTO(CredentialType.SNMP, port, community);
        String[] sysObjectId = SNMPClient.getValues("udp:" + address + "/" + port, new SNMPCredentialData(credential),
                new String[]{".1.3.6.1.2.1.1.2.0"}, null);
        if (sysObjectId == null) {
            System.out.println("sysObjectID: no answer from " + address + "/" + port);
        } else {
            String[] row = matchingRow(plugin.getOidMapping(), "." + sysObjectId[0]);
            System.out.println("sysObjectID ." + sysObjectId[0] + ": " + (row == null ? "no row matches" : "row " + Arrays.toString(row)));
        }

        AcmePack discovered = plugin.discoverDevice(address);
        for (Object record : discovered.loadDevicePropertiesData(new DeviceDTO(address, credential))) {
            Object[] fields = (Object[]) record;
            if (fields[3] instanceof String[][]) {
                System.out.println(fields[0] + " " + fields[2] + ":");
                for (String[] row : (String[][]) fields[3]) {
                    System.out.println("    " + String.join(" | ", row));
                }
            } else {
                System.out.println(fields[0] + " " + fields[2] + ": " + fields[3]);
            }
        }

        for (CounterTemplateDTO template : plugin.getDeviceCounterTemplatesV2()) {
            System.out.println("Counter template " + template.name + ": OID " + template.oid + ", unit " + template.unit
                    + ", thresholds " + Arrays.toString(template.thresholds));
        }
        AcmePack.pluginFinalize();
    }

    /**
     * The row by which the host picks a plugin for a sysObjectID: a flag "2" row that names it
     * exactly, else a flag "1" row whose OID, less its trailing "*", begins it; null where none does.
     */
    public static String[] matchingRow(String[][] oidMapping, String sysObjectId) {
        String[] prefixRow = null;
        for (String[] row : oidMapping) {
            if (row[0].equals("2") && row[2].equals(sysObjectId)) {
                return row;
            }
            if (row[0].equals("1") && sysObjectId.startsWith(row[2].substring(0, row[2].length() - 1))) {
                prefixRow = row;
            }
        }
        return prefixRow;
    }
}
