// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

/**
 * A device that the host manages: its address and credentials.
 */
public class DeviceDTO {
    private final String address;
    private final CredentialDTO[] credentials;

    public DeviceDTO(String address, CredentialDTO... credentials) {
        this.address = address;
        this.credentials = credentials;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The device's first credential of the given type, or null where it has none.
     */
    public CredentialDTO getDefaultCredentialByType(CredentialType type) {
        for (CredentialDTO credential : credentials) {
            if (credential.getType() == type) {
                return credential;
            }
        }
        return null;
    }
}
