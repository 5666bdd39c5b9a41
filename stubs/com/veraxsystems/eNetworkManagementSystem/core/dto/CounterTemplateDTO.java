// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * A counter that the host offers to create on a device, as CounterHelper made it.
 */
public class CounterTemplateDTO {
    public String name;
    public int counterId;
    public int[] severities;
    public int[] thresholds;
    public int samplesToAlarm;
    public String retentionDays;
    public String unit;
    public long intervalMs;
    public String oid;
    public String oidType;
    public boolean alarmsEnabled;
    public boolean indexed;
}
