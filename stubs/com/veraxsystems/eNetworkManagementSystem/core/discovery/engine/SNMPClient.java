// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * An SNMP v2c client. Targets are written as "udp:address/port".
 */
public class SNMPClient {
    private static final long DEFAULT_TIMEOUT_MS = 1000;

    /**
     * GETs the OIDs in one request and returns each value's text in order, "noSuchObject" for an
     * object that the device lacks, or null when the device does not answer.
     */
    public static String[] getValues(String snmpTarget, SNMPCredentialData credential, String[] oids, Long timeoutMs) {
        PDU request = new PDU();
        for (String oid : oids) {
            request.add(new VariableBinding(new OID(oid)));
        }
        try (Snmp snmp = open()) {
            ResponseEvent<?> event = snmp.get(request, target(snmpTarget, credential, timeoutMs));
            PDU response = event.getResponse();
            if (response == null) {
                return null;
            }
            String[] values = new String[response.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = response.get(i).getVariable().toString();
            }
            return values;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Walks the columns, from after lowerBoundIndex up to upperBoundIndex where they are given,
     * and returns row index -> (column OID -> value text), rows in index order, or null when the
     * device does not answer.
     */
    public static Map<String, Map<String, String>> getTable(String snmpTarget, SNMPCredentialData credential, String[] columns,
            String lowerBoundIndex, String upperBoundIndex, boolean useGetBulk) {
        OID[] columnOids = new OID[columns.length];
        for (int i = 0; i < columns.length; i++) {
            columnOids[i] = new OID(columns[i]);
        }
        try (Snmp snmp = open()) {
            TableUtils tableUtils = new TableUtils(snmp, new DefaultPDUFactory(useGetBulk ? PDU.GETBULK : PDU.GETNEXT));
            List<TableEvent> events = tableUtils.getTable(target(snmpTarget, credential, null), columnOids,
                    lowerBoundIndex == null ? null : new OID(lowerBoundIndex), upperBoundIndex == null ? null : new OID(upperBoundIndex));
            Map<String, Map<String, String>> rows = new LinkedHashMap<String, Map<String, String>>();
            for (TableEvent event : events) {
                if (event.isError()) {
                    return null;
                }
                Map<String, String> row = new LinkedHashMap<String, String>();
                for (VariableBinding column : event.getColumns()) {
                    if (column != null) {
                        row.put(column.getOid().toString(), column.getVariable().toString());
                    }
                }
                rows.put(event.getIndex().toString(), row);
            }
            return rows;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Snmp open() throws IOException {
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
        return snmp;
    }

    private static CommunityTarget<?> target(String snmpTarget, SNMPCredentialData credential, Long timeoutMs) {
        CommunityTarget<?> target = new CommunityTarget<>(GenericAddress.parse(snmpTarget), new OctetString(credential.community));
        target.setVersion(SnmpConstants.version2c);
        target.setTimeout(timeoutMs == null ? DEFAULT_TIMEOUT_MS : timeoutMs);
        return target;
    }
}
