/*
 * Acts as a device plugin that matches devices by the OIDs in its own table and reads their status
 * over SNMP. Construction registers default sensor categories and one SNMP counter on managers
 * inherited from Plugin, and instance getters expose the OID table, jar name and class identity.
 * loadDevicePropertiesData turns a DeviceDTO into an SNMP target string and then runs loadGeneral,
 * loadAdvanced and loadPerformance in that order. All three append {type, subType, name, value}
 * records to one shared list through the saveAttribute overloads. Table sections read each column
 * with getSnmpColumn, replace numeric codes with labels through the translate helpers, and join
 * the columns row by row. getDeviceCounterTemplatesV2 separately supplies eight fixed SNMP counter
 * templates.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import com.veraxsystems.eNetworkManagementSystem.core.counter.SnmpCounter;
import com.veraxsystems.eNetworkManagementSystem.core.counter.common.CounterHelper;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectSpecificDataDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CounterCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.CounterTypeEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.enums.SensorCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.module.CounterTemplateProvider;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.IPluginDevice;
import com.veraxsystems.eNetworkManagementSystem.module.MoSpecificDataAware;
import com.veraxsystems.eNetworkManagementSystem.module.OIDMapperAware;
import com.veraxsystems.eNetworkManagementSystem.module.Plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.snmp4j.smi.OctetString;

/**
 * Implements four platform interfaces at once; the only fields declared here are static, so every
 * instance shares them.
 */
public class AcmePack extends Plugin implements OIDMapperAware, MoSpecificDataAware, IPluginDevice, CounterTemplateProvider {
    private static final long serialVersionUID = 0;

    private static final Logger logger = Logger.getLogger(AcmePack.class);
    
    /**
     * MODULE_CLASS and MODULE_CLASS_NAME follow the class itself. Renaming or moving the class
     * therefore changes the device class, the device type and the resource names the
     * three-argument constructor builds, such as "AcmePackPlugin.swf" and "AcmePack-small.png".
     */
    public static final String MODULE_CLASS = AcmePack.class.getName();
    public static final String MODULE_CLASS_NAME = AcmePack.class.getSimpleName();
    /**
     * Returned unchanged by getJarFile; it is a fixed literal and does not follow the class name.
     */
    public static final String MODULE_FILE = "acmepacket-sbc-module.jar";
    public static final String MODULE_NAME = "AcmePacket";
    public static final String MODULE_DESCRIPTION = "AcmePacket Session Border Controller";
    
    /**
     * Each row holds four strings: a digit, a model name, an OID and "Device". The three fixed
     * OIDs carry "2". The last row ends in ".*", so as text it also covers those three OIDs and
     * any other OID under the same prefix, and it carries "1". getOidMapping hands out this very
     * array, and the field is neither final nor copied, so a change to it is seen by every caller.
     */
    protected static String[][] defaultOidMapping = {
        {"2", "AcmePacket Net-Net 4250", ".1.3.6.1.4.1.9148.1.1.1", "Device"},
        {"2", "AcmePacket Net-Net 4500", ".1.3.6.1.4.1.9148.1.1.2", "Device"},
        {"2", "AcmePacket Net-Net 9200", ".1.3.6.1.4.1.9148.1.2.1", "Device"},
        {"1", "AcmePacket", ".1.3.6.1.4.1.9148.1.*", "Device"}
    };
    
    /**
     * Runs only the implicit no-argument Plugin constructor, so Plugin is not given the name,
     * description, resource names or core reference that the other constructor passes. Sensors and
     * counters are still registered, in the same order.
     */
    public AcmePack() {
        this.initializeSensors();  
        this.initializeCounters();
    }
    
    /**
     * Only the core reference reaches Plugin, together with the module name, the description and
     * four resource names derived from MODULE_CLASS_NAME. Sensor and counter registration run
     * after super returns, sensors first.
     */
    public AcmePack(ICoreModule coreReference, Class localActionResponseDTO, Class deviceDTO) {
        super(MODULE_NAME,
                MODULE_DESCRIPTION,
                MODULE_CLASS_NAME + "Plugin.swf",
                MODULE_CLASS_NAME + "PluginLocale.swf",
                MODULE_CLASS_NAME + ".png",
                MODULE_CLASS_NAME + "-small.png", coreReference);
        this.initializeSensors();
        this.initializeCounters();
    }
    
    /**
     * Both static hooks return true unconditionally and touch no state.
     */
    public static boolean pluginInitialize() {
        return true;
    }
    
    public static boolean pluginFinalize() {
        return true;
    }
    
    @Override
    public String getDeviceClass() {
        return MODULE_CLASS;
    }
    
    @Override
    public String getDeviceType() {
        return MODULE_CLASS_NAME;
    }
    
    @Override
    public String getJarFile() {
        return MODULE_FILE;
    }
    
    @Override
    public String[][] getOidMapping() {
        return defaultOidMapping;
    }
    
    /**
     * Ignores ipAddress and makes no SNMP request. It only builds a fresh instance bound to this
     * instance's core reference, passing null for the two class arguments, so the new instance
     * runs sensor and counter registration again.
     */
    @Override
    public AcmePack discoverDevice(String ipAddress) {
        return new AcmePack(this.getCoreReference(), null, null);
    }
    
    /**
     * Registers five sensor categories on the inherited sensorManager, in the order written. Each
     * call passes only a category token, so sensorManager decides which sensors a category adds.
     */
    @Override
    public void initializeSensors() {
        logger.info("Sensor initialization for: " + this.getPluginName());
        
        this.sensorManager.addDefaultSensors(SensorCategoryEnum.BASIC_SENSORS.getToken());
        this.sensorManager.addDefaultSensors(SensorCategoryEnum.SNMP_SENSORS.getToken());
        this.sensorManager.addDefaultSensors(SensorCategoryEnum.RESOURCE_SENSORS.getToken());
        this.sensorManager.addDefaultSensors(SensorCategoryEnum.NETWORK_SERVICES_SENSORS.getToken());
        this.sensorManager.addDefaultSensors(SensorCategoryEnum.ADVANCED_SENSORS.getToken());
        
        logger.info("Sensor initialization for: " + this.getPluginName() + " done.");
    }
    
    /**
     * Adds a single SnmpCounter under the basic counter category with the SNMP type token. The
     * templates offered to callers come from getDeviceCounterTemplatesV2, not from here.
     */
    @Override
    public void initializeCounters() {
        logger.info("Counter initialization for: " + this.getPluginName());
        
        this.counterManager.add(CounterCategoryEnum.BASIC_COUNTERS.getToken(), new SnmpCounter(), CounterTypeEnum.SNMP.getToken());
        
        logger.info("Counter initialization for: " + this.getPluginName() + " done.");
    }
    
     /**
      * Builds the property list for one device. The list holds String[] or Object[] records of
      * {type, subType, name, value}. The device must be a DeviceDTO with a default SNMP
      * credential, and must answer it. Otherwise the outer catch adds a single
      * {"error", "", "connection", message} record, which may hold a null message, and returns
      * whatever was collected so far.
      */
     public Collection<Object> loadDevicePropertiesData(Object device) {
         
        logger.info("Load AcmePack module properties Data");
        // Shared by all three loaders and by the outer catch, so one result can mix records from
        // several sections and end with an error record.
        ArrayList<Object> pluginProperties = new ArrayList<Object>();
        try {
            // A device that is not a DeviceDTO throws ClassCastException here, before any SNMP
            // call, so the result holds only the error record from the outer catch.
            DeviceDTO deviceDTO = (DeviceDTO) device;
            CredentialDTO deviceCredential = deviceDTO.getDefaultCredentialByType(CredentialType.SNMP);
            SNMPCredentialData credential = new SNMPCredentialData(deviceCredential);
            String deviceAddress = deviceDTO.getAddress();
            String snmpTarget = "udp:" + deviceAddress + "/" + credential.snmpPort;
            
            // Each loader catches its own Throwable, except "Server does not respond" from
            // loadGeneral. A failure in one section does not stop the next section, and records
            // saved before the failure stay in the list.
            loadGeneral(pluginProperties, snmpTarget, credential);
            // Runs only after loadGeneral has returned normally. The call order also fixes the
            // record order: general records first, then advanced, then performance.
            loadAdvanced(pluginProperties, snmpTarget, credential);
            loadPerformance(pluginProperties, snmpTarget, credential);
            
        } catch (Throwable t ) {
            logger.error("Load AcmePack properties error: " + t.getMessage());
            // Added after whatever was already gathered, so when present it is always the last
            // record in the list.
            saveAttribute("error", "connection", t.getMessage(), pluginProperties);
        }
        logger.info("Load AcmePack module properties - DONE");
        return pluginProperties;
    }
    
    /**
     * Reads four hardware tables in this order: physical card, power supply, voltage and fan. It
     * appends one "advanced" record per non-empty table. All four tables sit in one try, so the
     * first throw ends the method; examples are a non-numeric code in a translated column or a
     * column shorter than the row count. Records already saved stay, and later tables are skipped.
     */
    private static void loadAdvanced(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData credential) {
        try {
            
            //Physical Card
            String[] physicalCardStatusDescription = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.6.1.1.3", false);
            // Each column is fetched by its own table request. Rows are later joined by position
            // only, so the separate reads must list rows in the same order for a row's
            // description, type and state to belong together.
            String[] physicalCardStatusType = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.6.1.1.2", false);
            String[] physicalCardStatusCardState = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.6.1.1.4", false);
            
            if (physicalCardStatusType != null && physicalCardStatusDescription != null && physicalCardStatusCardState != null) {
                // The row count comes from the type column. The description and state columns are
                // indexed with the same i, so each must be at least this long, or
                // ArrayIndexOutOfBoundsException ends the method through the catch below.
                String[][] physicalCard = new String[physicalCardStatusType.length][3];
                // Both translators overwrite codes in place. For example, type {"0","3"} becomes
                // {"left (0)","slot (3)"} and state {"2","5"} becomes {"normal (2)","critical
                // (5)"}. Descriptions are stored as read.
                physicalCardStatusType = physicalCardTypeTranslate(physicalCardStatusType);
                physicalCardStatusCardState = stateTypeTranslate(physicalCardStatusCardState);
                // An empty table adds no record at all, so the caller sees the same result for a
                // table with no rows as for one whose columns came back null.
                if (physicalCard.length > 0) {
                    for (int i = 0; i < physicalCard.length; i++) {
                        physicalCard[i][0] = physicalCardStatusDescription[i];
                        physicalCard[i][1] = physicalCardStatusType[i];
                        physicalCard[i][2] = physicalCardStatusCardState[i];
                    }
                    // Uses the String[][] overload, so the record is an Object[] whose fourth
                    // element is the row array itself. A sample row is {"Card A", "left (0)",
                    // "normal (2)"}.
                    saveAttribute("advanced", "physicalCard", physicalCard, pluginProperties);
                }
            }
            
            //Power Supply
            String[] powerSupplyStatusDescription = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.5.1.1.3", false);
            String[] powerSupplyStatusType = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.5.1.1.2", false);
            String[] powerSupplyState = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.5.1.1.4", false);
            
            if (powerSupplyStatusType != null && powerSupplyStatusDescription != null && powerSupplyState != null) {
                // Same layout and sizing rule as the physical card table, keyed on the type
                // column. A type code of 2 has no power supply label, so it stays "2".
                String[][] powerSupply = new String[powerSupplyStatusType.length][3];
                powerSupplyStatusType = powerSupplyTypeTranslate(powerSupplyStatusType);
                powerSupplyState = stateTypeTranslate(powerSupplyState);
                if (powerSupply.length > 0) {
                    for (int i = 0; i < powerSupply.length; i++) {
                        powerSupply[i][0] = powerSupplyStatusDescription[i];
                        powerSupply[i][1] = powerSupplyStatusType[i];
                        powerSupply[i][2] = powerSupplyState[i];
                    }
                    saveAttribute("advanced", "powerSupply", powerSupply, pluginProperties);
                }
            }
            
            // Voltage
            String[] voltageStatusDescription = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.2.1.1.3", false);
            String[] voltageStatusType = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.2.1.1.2", false);
            String[] voltageStatusValue = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.2.1.1.4", false);
            String[] voltageState = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.2.1.1.5", false);

            if (voltageStatusType != null && voltageStatusDescription != null && voltageStatusValue != null && voltageState != null) {
                // Four columns per row: description, type label, raw reading and state label. Here
                // the row count comes from the description column, and the other three columns
                // must be at least as long.
                String[][] voltage = new String[voltageStatusDescription.length][4];
                // Only type and state are translated; the reading in the third column is passed
                // through as the device reported it.
                voltageStatusType = voltageStatusTypeTranslate(voltageStatusType);
                voltageState = stateTypeTranslate(voltageState);
                if (voltage.length > 0) {
                    for (int i = 0; i < voltage.length; i++) {
                        voltage[i][0] = voltageStatusDescription[i];
                        voltage[i][1] = voltageStatusType[i];
                        voltage[i][2] = voltageStatusValue[i];
                        voltage[i][3] = voltageState[i];
                    }
                    saveAttribute("advanced", "voltage", voltage, pluginProperties);
                }
            }
            
            // Fan
            String[] fanStatusDescription = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.4.1.1.3", false);
            String[] fanStatusType = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.4.1.1.2", false);
            String[] fanStatusValue = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.4.1.1.4", false);
            String[] fanStatusState = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.4.1.1.5", false);
            
            if (fanStatusType != null && fanStatusDescription != null && fanStatusValue != null && fanStatusState != null) {
                // Same four-column shape as the voltage table and also sized by the description
                // column. Fan type codes 0 to 3 get labels.
                String[][] fan = new String[fanStatusDescription.length][4];
                fanStatusType = fanStatusTypeTranslate(fanStatusType);
                fanStatusState = stateTypeTranslate(fanStatusState);
                if (fan.length > 0) {
                    for (int i = 0; i < fan.length; i++) {
                        fan[i][0] = fanStatusDescription[i];
                        fan[i][1] = fanStatusType[i];
                        fan[i][2] = fanStatusValue[i];
                        fan[i][3] = fanStatusState[i];
                    }
                    saveAttribute("advanced", "fan", fan, pluginProperties);
                }
            }
            
        } catch (Throwable t ) {
            // Logs only the message and returns normally. loadDevicePropertiesData then goes on to
            // the performance section and adds no error record for this failure.
            logger.error("Load AcmePack advanced properties error: " + t.getMessage());
        }
    }
    
    /**
     * Reads the CPU core table and then the temperature table into "performance" records. As in
     * loadAdvanced, one try covers both, so a throw in the CPU section also skips the temperature
     * table.
     */
    private static void loadPerformance(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData credential) {
        try {
            
            //Cpu Core
            String[] cpuCoreDescription = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.7.2.1.2", false);
            String[] cpuCoreUsage = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.7.2.1.3", false);
            String[] cpuCoreState = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.7.2.1.4", false);
            String[] cpuCoreRamDescription = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.7.2.1.5", false);
            String[] cpuCoreRamUsage = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.7.2.1.6", false);
            
            if (cpuCoreDescription != null && cpuCoreUsage != null && cpuCoreState != null && cpuCoreRamDescription != null && cpuCoreRamUsage != null) {
                // Five columns per row, sized by the description column: description, usage, state
                // label, memory description and memory usage.
                String[][] cpuCore = new String[cpuCoreDescription.length][5];
                // Only the state column is translated; usage figures stay as raw strings. For
                // example, state "204" becomes "active (204)" and "5" becomes "ready (5)".
                cpuCoreState = cpuCoreStateTranslate(cpuCoreState);
                if (cpuCore.length > 0) {
                    for (int i = 0; i < cpuCore.length; i++) {
                        cpuCore[i][0] = cpuCoreDescription[i];
                        cpuCore[i][1] = cpuCoreUsage[i];
                        cpuCore[i][2] = cpuCoreState[i];
                        cpuCore[i][3] = cpuCoreRamDescription[i];
                        cpuCore[i][4] = cpuCoreRamUsage[i];
                     }
                    saveAttribute("performance", "cpuCore", cpuCore, pluginProperties);
                }
            }
            
            //Temperature
            String[] temperatureStatusDescription = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.3.1.1.3", false);
            String[] temperatureStatusType = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.3.1.1.2", false);
            String[] temperatureStatusValue = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.3.1.1.4", false);
            String[] temperatureStatusState = getSnmpColumn(snmpTarget, credential, ".1.3.6.1.4.1.9148.3.3.1.3.1.1.5", false);
            
            if (temperatureStatusDescription != null && temperatureStatusType != null && temperatureStatusValue != null && temperatureStatusState != null) {
                // Sized by the description column. Type goes through the sensor type labels and
                // state through the shared state labels, while the reading stays raw.
                String[][] temperature = new String[temperatureStatusDescription.length][4];
                temperatureStatusType = temperatureStatusTypeTranslate(temperatureStatusType);
                temperatureStatusState = stateTypeTranslate(temperatureStatusState);
                if (temperature.length > 0) {
                    for (int i = 0; i < temperature.length; i++) {
                        temperature[i][0] = temperatureStatusDescription[i];
                        temperature[i][1] = temperatureStatusType[i];
                        temperature[i][2] = temperatureStatusValue[i];
                        temperature[i][3] = temperatureStatusState[i];
                    }
                    saveAttribute("performance", "temperature", temperature, pluginProperties);
                }
            }
            
        } catch (Throwable t ) {
            // Swallowed like the advanced section, so the caller still returns the records
            // gathered so far.
            logger.error("Load AcmePack performance properties error: " + t.getMessage());
        }
    }
         
    /**
     * Fetches eleven scalar values in one getValues call and writes one "general" String record
     * per value. It is the only loader that lets an error out, and only for a null response; every
     * later error is caught locally.
     */
    private static void loadGeneral(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData credential) throws Exception {
        // Order matters: generalValues[k] is read as the value for the OID at index k, so the
        // eleven record names below must follow this list. The first entry is the standard MIB-2
        // system description object.
        String[] generalOids = new String[]{".1.3.6.1.2.1.1.1.0", ".1.3.6.1.4.1.9148.3.2.1.1.1.0", ".1.3.6.1.4.1.9148.3.2.1.1.2.0", ".1.3.6.1.4.1.9148.3.2.1.1.3.0", ".1.3.6.1.4.1.9148.3.2.1.1.4.0", ".1.3.6.1.4.1.9148.3.2.1.1.5.0", ".1.3.6.1.4.1.9148.3.2.1.1.6.0", ".1.3.6.1.4.1.9148.3.2.1.1.7.0", ".1.3.6.1.4.1.9148.3.2.1.1.8.0", ".1.3.6.1.4.1.9148.3.2.1.1.9.0", ".1.3.6.1.4.1.9148.3.2.1.1.10.0"};
        String[] generalValues = SNMPClient.getValues(snmpTarget, credential, generalOids, null);
        
        // This throw reaches the caller's catch, which adds the "error" connection record and
        // skips the other sections.
        if (generalValues == null) {
            throw new Exception("Server does not respond");
        }
        
        // Records are added one at a time. A throw part way, such as a response shorter than
        // eleven entries or a non-numeric system state, keeps the records already added and drops
        // the rest.
        try {
            saveAttribute("general", "description", generalValues[0], pluginProperties);
            saveAttribute("general", "cpuUtilization", generalValues[1], pluginProperties);
            saveAttribute("general", "memoryUtilization", generalValues[2], pluginProperties);
            saveAttribute("general", "healthScore", generalValues[3], pluginProperties);
            saveAttribute("general", "redundancySet", generalValues[4], pluginProperties);
            saveAttribute("general", "globalConcurrentSessions", generalValues[5], pluginProperties);
            saveAttribute("general", "callPerSecond", generalValues[6], pluginProperties);
            saveAttribute("general", "natTableUtilization", generalValues[7], pluginProperties);
            saveAttribute("general", "arpTableUtilization", generalValues[8], pluginProperties);
            // The only general value that gets translated. For example, "1" becomes
            // "becomingoffline (1)", while "noSuchObject" and codes outside 0 to 2 pass through
            // unchanged.
            saveAttribute("general", "currentSystemState", currentSystemStateTranslate(generalValues[9]), pluginProperties);
            saveAttribute("general", "licensedSessionsInProgress", generalValues[10], pluginProperties);
        } catch (Throwable t ) {
            // Caught here rather than thrown, so the advanced and performance sections still run.
            logger.error("Load AcmePack general properties error: " + t.getMessage());
        }
    }
    
    /**
     * Returns null, not an empty collection, so a caller has to null-check it before iterating.
     */
    @Override
    public Collection<CounterTemplateDTO> getCommonCounterTemplatesV2() {
        return null;
    }

    /**
     * Also returns null rather than an empty collection.
     */
    @Override
    public Collection<ManagedObjectSpecificDataDTO> getMoSpecificData() {
        return null;
    }

    /**
     * Builds a new list on every call, so a caller can change the result without affecting later
     * calls. Each template gets a name, a unit, one OID and a run of numeric and boolean settings
     * passed straight to CounterHelper.
     */
    @Override
    public Collection<CounterTemplateDTO> getDeviceCounterTemplatesV2() {
        
        Collection<CounterTemplateDTO> result = new ArrayList<CounterTemplateDTO>();
        
        // CPU usage, memory usage and license capacity share one argument layout. License capacity
        // differs only in having 90 and 98 where the other two have 80 and 90, besides its name
        // and OID.
        result.add(CounterHelper.makeSNMPCounterTemplate("CPU usage", -1, -1, 4, 2, 
                0, 0, 80, 90, -1, 3, "15", "%", 180000, "1.3.6.1.4.1.9148.3.2.1.1.1.0", "oid", true, false));
        
        result.add(CounterHelper.makeSNMPCounterTemplate("Memory usage", -1, -1, 4, 2, 
                0, 0, 80, 90, -1, 3, "15", "%", 180000, "1.3.6.1.4.1.9148.3.2.1.1.2.0", "oid", true, false));
        
        result.add(CounterHelper.makeSNMPCounterTemplate("License Capacity", -1, -1, 4, 2,
                0, 0, 90, 98 , -1, 3, "15", "%", 180000, ".1.3.6.1.4.1.9148.3.2.1.1.10.0", "oid", true, false));
        
        // Sessions number and calls per second use the unit "Count". They have -1 in the four
        // positions after the name and false for the first boolean, unlike the percentage
        // templates.
        result.add(CounterHelper.makeSNMPCounterTemplate("Sessions number", -1, -1, -1, -1, 0, 0, 0, 0, -1, 3, "15", "Count", 
                180000, "1.3.6.1.4.1.9148.3.2.1.1.5.0", "oid", false, false));
        
        result.add(CounterHelper.makeSNMPCounterTemplate("Calls per second", -1, -1, -1, -1, 0, 0, 0, 0, -1, 3, "15", "Count", 
                180000, "1.3.6.1.4.1.9148.3.2.1.1.6.0", "oid", false, false));
        
        // The two CAM table templates put 4 and 2 in the first two numeric positions instead of
        // the third and fourth, and use 75 and 90 further on.
        result.add(CounterHelper.makeSNMPCounterTemplate("NAT table (in CAM) utilization", 4, 2, -1, -1, 0, 0, 75, 90, -1, 3, "15", "%", 
                180000, "1.3.6.1.4.1.9148.3.2.1.1.7.0", "oid", true, false));
        
        result.add(CounterHelper.makeSNMPCounterTemplate("ARP table (in CAM) utilization", 4, 2, -1, -1, 0, 0, 75, 90, -1, 3, "15", "%", 
                180000, "1.3.6.1.4.1.9148.3.2.1.1.8.0", "oid", true, false));
        
        // System health swaps that pair to 2 and 4 and uses 10 and 20 where the other templates
        // use 0 and 0. Its OID is the one loadGeneral saves as healthScore.
        result.add(CounterHelper.makeSNMPCounterTemplate("System health", 2, 4, -1, -1, 10, 20, 0, 0, -1, 3, "15", "%", 
                180000, "1.3.6.1.4.1.9148.3.2.1.1.3.0", "oid", true, false));
        
        return result;
    }

    /**
     * The six overloads differ only in value type. A String value yields a String[] record, while
     * String[] and String[][] values yield an Object[] whose fourth slot holds the array reference
     * as given. Forms without a subtype pass "" for it; for example, ("general", "cpuUtilization",
     * "37") adds {"general", "", "cpuUtilization", "37"}.
     */
    private static void saveAttribute(String paramType, String paramName, String paramValue, Collection<Object> pluginProperties)
    {
        saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
    }
    
    private static void saveAttribute(String paramType, String paramSubType, String paramName, String paramValue, Collection<Object> pluginProperties)
    {
        String[] data = new String[]{paramType, paramSubType, paramName, paramValue};
        pluginProperties.add(data);
    }
    
    private static void saveAttribute(String paramType, String paramSubType, String paramName, String[] paramValues, Collection<Object> pluginProperties)
    {
        Object[] data = new Object[]{paramType, paramSubType, paramName, paramValues};
        pluginProperties.add(data);
    }

    private static void saveAttribute(String paramType, String paramName, String[] paramValue, Collection<Object> pluginProperties)
    {
        saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
    }
    
    /**
     * The array is stored, not copied, so later writes to it would show in the record. The loaders
     * build a fresh array for each table.
     */
    private static void saveAttribute(String paramType, String paramSubType, String paramName, String[][] paramValues, Collection<Object> pluginProperties)
    {
        Object[] data = new Object[]{paramType, paramSubType, paramName, paramValues};
        pluginProperties.add(data);
    }
    
    private static void saveAttribute(String paramType, String paramName, String[][] paramValue, Collection<Object> pluginProperties)
    {
        saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
    }
    
    /**
     * Reads one table column with a single getTable request and returns one string per row, in the
     * order the returned map yields its keys.
     */
    private static String[] getSnmpColumn(String snmpTarget, SNMPCredentialData credential, String oid, boolean isOctetString) {
        
        Map<String, Map<String, String>> oidMap = SNMPClient.getTable(snmpTarget, credential, new String[]{oid}, null, null, false);
        Iterator<String> rowIterator = oidMap.keySet().iterator();
        // Sized by the number of rows, so a table with no rows gives an empty array rather than
        // null.
        String[] result = new String[oidMap.size()];
        int rowIndex = 0;

        while (rowIterator.hasNext()) {
            Map<String, String> entry = oidMap.get(rowIterator.next());
            Iterator<String> columnIterator = entry.keySet().iterator(); 
            // Every column entry of a row is written to the same slot, so the slot ends up holding
            // the last entry's value. A row with no entries leaves its slot null, and a translator
            // given that array then throws NullPointerException.
            while(columnIterator.hasNext()) {
                result[rowIndex] = entry.get(columnIterator.next()).toString();
                if (isOctetString) {
                    OctetString octetString = OctetString.fromHexString(result[rowIndex]);
                    result[rowIndex] = new String(octetString.getValue());
                }
            }
            rowIndex++;
        }
        return result;
    }
    
    
    /**
     * Maps 0, 1 and 2 to labelled strings and returns anything else unchanged. The "noSuchObject"
     * check comes first because Integer.valueOf would throw NumberFormatException on it. Any other
     * non-numeric text still throws, and null throws NullPointerException; loadGeneral catches
     * both.
     */
    private static String currentSystemStateTranslate (String currentSystemState) {
        if (!currentSystemState.equals("noSuchObject")) {
            switch (Integer.valueOf(currentSystemState)) {
                case 0:
                    currentSystemState = "online (0)";
                    break;
                case 1:
                    currentSystemState = "becomingoffline (1)";
                    break;
                case 2:
                    currentSystemState = "offline (2)";
                    break;
            }
        }
            
        return currentSystemState;
    }
    
    /**
     * Shared by every table with a state column: codes 1 to 9 get labels and other numbers stay as
     * digits. It writes into the array it is given and returns that same array, so the caller's
     * reference and the result are one object.
     */
    private static String[] stateTypeTranslate(String[] status) {
       
        for (int i = 0; i < status.length; i++) {
            if (!status[i].equals("noSuchObject")) {
                switch (Integer.valueOf(status[i])) {
                    case 1:
                        status[i] = "initial (1)";
                        break;
                    case 2:
                        status[i] = "normal (2)";
                        break;
                    case 3:
                        status[i] = "minor (3)";
                        break;
                    case 4:
                        status[i] = "major (4)";
                        break;
                    case 5:
                        status[i] = "critical (5)";
                        break;
                    case 6:
                        status[i] = "shutdown (6)";
                        break;
                    case 7:
                        status[i] = "notPresent (7)";
                        break;
                    case 8:
                        status[i] = "notFunctioning (8)";
                        break;
                    case 9:
                        status[i] = "unknown (9)";
                        break;
                }
            }
        }
        return status;
    }
    
    /**
     * Labels codes 0, 1 and 3, while 2 and any other number stay as digits. Like the other array
     * translators, it skips "noSuchObject", throws NumberFormatException on other text and edits
     * the array in place.
     */
    private static String[] physicalCardTypeTranslate(String[] physicalCardType) {
       
        for (int i = 0; i < physicalCardType.length; i++) {
            if (!physicalCardType[i].equals("noSuchObject")) {
                switch (Integer.valueOf(physicalCardType[i])) {
                    case 0:
                        physicalCardType[i] = "left (0)";
                        break;
                    case 1:
                        physicalCardType[i] = "right (1)";
                        break;
                    case 3:
                        physicalCardType[i] = "slot (3)";
                        break;
                }
            }
        }
        return physicalCardType;
    }
    
    /**
     * Uses the same codes and labels as the physical card translator: 0, 1 and 3.
     */
    private static String[] powerSupplyTypeTranslate(String[] powerSupplyType) {
       
        for (int i = 0; i < powerSupplyType.length; i++) {
            if (!powerSupplyType[i].equals("noSuchObject")) {
                switch (Integer.valueOf(powerSupplyType[i])) {
                    case 0:
                        powerSupplyType[i] = "left (0)";
                        break;
                    case 1:
                        powerSupplyType[i] = "right (1)";
                        break;
                    case 3:
                        powerSupplyType[i] = "slot (3)";
                        break;
                }
            }
        }
        return powerSupplyType;
    }
    
    /**
     * Covers codes 0 to 14, and each label keeps its code in brackets; for example, "12" becomes
     * "v1p5 (12)". Codes 15 and above stay as digits.
     */
    private static String[] voltageStatusTypeTranslate(String[] voltageStatusType) {
       
        for (int i = 0; i < voltageStatusType.length; i++) {
            if (!voltageStatusType[i].equals("noSuchObject")) {
                switch (Integer.valueOf(voltageStatusType[i])) {
                    case 0:
                        voltageStatusType[i] = "unknown (0)";
                        break;
                    case 1:
                        voltageStatusType[i] = "v2p5 (1)";
                        break;
                    case 2:
                        voltageStatusType[i] = "v3p3 (2)";
                        break;
                    case 3:
                        voltageStatusType[i] = "v5 (3)";
                        break;
                    case 4:
                        voltageStatusType[i] = "cpu (4)";
                        break;
                    case 5:
                        voltageStatusType[i] = "v1 (5)";
                        break;
                    case 6:
                        voltageStatusType[i] = "v1p1 (6)";
                        break;
                    case 7:
                        voltageStatusType[i] = "v1p15 (7)";
                        break;
                    case 8:
                        voltageStatusType[i] = "v1p2 (8)";
                        break;
                    case 9:
                        voltageStatusType[i] = "v1p212 (9)";
                        break;
                    case 10:
                        voltageStatusType[i] = "v1p25 (10)";
                        break;
                    case 11:
                        voltageStatusType[i] = "v1p3 (11)";
                        break;
                    case 12:
                        voltageStatusType[i] = "v1p5 (12)";
                        break;
                    case 13:
                        voltageStatusType[i] = "v1p8 (13)";
                        break;
                    case 14:
                        voltageStatusType[i] = "v2p6 (14)";
                        break;
                }    
            }
        }
        
        return voltageStatusType;
    }
    
    /**
     * Labels 0 to 3; unlike the physical card and power supply translators, it also labels 2.
     */
    private static String[] fanStatusTypeTranslate(String[] fanStatusType) {
        
        for (int i = 0; i < fanStatusType.length; i++) {
            if (!fanStatusType[i].equals("noSuchObject")) {
                switch (Integer.valueOf(fanStatusType[i])) {
                    case 0:
                        fanStatusType[i] = "left (0)";
                        break;
                    case 1:
                        fanStatusType[i] = "middle (1)";
                        break;
                    case 2:
                        fanStatusType[i] = "right (2)";
                        break;
                    case 3:
                        fanStatusType[i] = "slot (3)";
                        break;
                }
            }
        }
        
        return fanStatusType;
    }
    
    /**
     * The codes fall into groups: 0 to 9, 101 to 102, 201 to 209 and 401 to 406. A number between
     * groups, such as 150, is left as "150".
     */
    private static String[] cpuCoreStateTranslate(String[] cpuCoreState) {
        
        for (int i = 0; i < cpuCoreState.length; i++) {
            if (!cpuCoreState[i].equals("noSuchObject")) {
                switch (Integer.valueOf(cpuCoreState[i])) {
                    case 0:
                        cpuCoreState[i] = "unknown (0)";
                        break;
                    case 1:
                        cpuCoreState[i] = "present (1)";
                        break;
                    case 2:
                        cpuCoreState[i] = "booting (2)";
                        break;
                    case 3:
                        cpuCoreState[i] = "registered (3)";
                        break;
                    case 4:
                        cpuCoreState[i] = "readywait (4)";
                        break;
                    case 5:
                        cpuCoreState[i] = "ready (5)";
                        break;
                    case 6:
                        cpuCoreState[i] = "bootTimeout (6)";
                        break;
                    case 7:
                        cpuCoreState[i] = "registerTimeout (7)";
                        break;
                    case 8:
                        cpuCoreState[i] = "manifestTimeout (8)";
                        break;
                    case 9:
                        cpuCoreState[i] = "readyTimeout (9)";
                        break;
                    case 101:
                        cpuCoreState[i] = "healthWait (101)";
                        break;
                    case 102:
                        cpuCoreState[i] = "healthRcvd (102)";
                        break;
                    case 201:
                        cpuCoreState[i] = "becomingActive (201)";
                        break;
                    case 202:
                        cpuCoreState[i] = "becomingStandby (202)";
                        break;
                    case 203:
                        cpuCoreState[i] = "becomingOOS (203)";
                        break;
                    case 204:
                        cpuCoreState[i] = "active (204)";
                        break;
                    case 205:
                        cpuCoreState[i] = "standby (205)";
                        break;
                    case 206:
                        cpuCoreState[i] = "oos (206)";
                        break;
                    case 207:
                        cpuCoreState[i] = "activeTimeout (207)";
                        break;
                    case 208:
                        cpuCoreState[i] = "standbyTimeout (208)";
                        break;
                    case 209:
                        cpuCoreState[i] = "oosTimeout (209)";
                        break;
                    case 401:
                        cpuCoreState[i] = "resetting (401)";
                        break;
                    case 402:
                        cpuCoreState[i] = "reset (402)";
                        break;
                    case 403:
                        cpuCoreState[i] = "resetTimeout (403)";
                        break;
                    case 404:
                        cpuCoreState[i] = "shuttingDown (404)";
                        break;
                    case 405:
                        cpuCoreState[i] = "shutOff (405)";
                        break;
                    case 406:
                        cpuCoreState[i] = "shutdownTimeout (406)";
                        break;
                }
            }
        }
        return cpuCoreState;
    }
    
    /**
     * Labels 1 to 7; 0 and numbers above 7 stay as digits.
     */
    private static String[] temperatureStatusTypeTranslate(String[] temperatureStatusType) {
       
        for (int i = 0; i < temperatureStatusType.length; i++) {
            if (!temperatureStatusType[i].equals("noSuchObject")) {
                switch (Integer.valueOf(temperatureStatusType[i])) {
                    case 1:
                        temperatureStatusType[i] = "ds1624sMain (1)";
                        break;
                    case 2:
                        temperatureStatusType[i] = "ds1624sCPU (2)";
                        break;
                    case 3:
                        temperatureStatusType[i] = "lm84 (3)";
                        break;
                    case 4:
                        temperatureStatusType[i] = "lm75 (4)";
                        break;
                    case 5:
                        temperatureStatusType[i] = "lm75Main (5)";
                        break;
                    case 6:
                        temperatureStatusType[i] = "lm75Cpu (6)";
                        break;
                    case 7:
                        temperatureStatusType[i] = "lm75Phy (7)";
                        break;
                }
            }
        }
        return temperatureStatusType;
    }
    
}
