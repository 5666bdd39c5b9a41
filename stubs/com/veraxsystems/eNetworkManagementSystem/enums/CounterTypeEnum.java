// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.enums;

public enum CounterTypeEnum {
    SNMP;

    /**
     * The token under which the host registers and stores this category or type.
     */
    public String getToken() {
        return name().toLowerCase();
    }
}
