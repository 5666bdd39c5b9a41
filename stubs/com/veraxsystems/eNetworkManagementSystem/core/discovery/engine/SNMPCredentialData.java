// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;

/**
 * The parts of an SNMP credential that SNMPClient uses.
 */
public class SNMPCredentialData {
    public int snmpPort;
    public String community;

    public SNMPCredentialData(CredentialDTO credential) {
        this.snmpPort = credential.getPort();
        this.community = credential.getCommunity();
    }
}
