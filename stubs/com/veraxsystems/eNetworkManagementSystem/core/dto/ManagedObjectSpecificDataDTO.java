// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * Data that a plugin offers for the managed objects of its devices.
 */
public class ManagedObjectSpecificDataDTO {
}
