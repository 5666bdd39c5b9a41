// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.core.counter.common;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;

public class CounterHelper {

    /**
     * Builds the template of an SNMP counter from its name, four severities (-1 for none), four
     * thresholds, unit, polling interval and OID.
     */
    public static CounterTemplateDTO makeSNMPCounterTemplate(String name, int severity1, int severity2, int severity3, int severity4,
            int threshold1, int threshold2, int threshold3, int threshold4, int counterId, int samplesToAlarm, String retentionDays,
            String unit, long intervalMs, String oid, String oidType, boolean alarmsEnabled, boolean indexed) {
        CounterTemplateDTO template = new CounterTemplateDTO();
        template.name = name;
        template.severities = new int[]{severity1, severity2, severity3, severity4};
        template.thresholds = new int[]{threshold1, threshold2, threshold3, threshold4};
        template.counterId = counterId;
        template.samplesToAlarm = samplesToAlarm;
        template.retentionDays = retentionDays;
        template.unit = unit;
        template.intervalMs = intervalMs;
        template.oid = oid;
        template.oidType = oidType;
        template.alarmsEnabled = alarmsEnabled;
        template.indexed = indexed;
        return template;
    }
}
