// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.module;

public interface OIDMapperAware {
    /**
     * Rows of {flag, label, sysObjectID, kind}: flag "2" matches a sysObjectID exactly, flag "1"
     * by the prefix before its trailing "*".
     */
    String[][] getOidMapping();
}
