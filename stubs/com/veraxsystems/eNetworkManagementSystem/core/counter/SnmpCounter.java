// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.core.counter;

/**
 * A counter that the host reads from a device over SNMP.
 */
public class SnmpCounter {
}
