// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.enums;

public enum CredentialType {
    SNMP
}
