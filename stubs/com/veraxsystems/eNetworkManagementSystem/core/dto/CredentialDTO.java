// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

/**
 * A credential of a device: for SNMP, its port and community.
 */
public class CredentialDTO {
    private final CredentialType type;
    private final int port;
    private final String community;

    public CredentialDTO(CredentialType type, int port, String community) {
        this.type = type;
        this.port = port;
        this.community = community;
    }

    public CredentialType getType() {
        return type;
    }

    public int getPort() {
        return port;
    }

    public String getCommunity() {
        return community;
    }
}
