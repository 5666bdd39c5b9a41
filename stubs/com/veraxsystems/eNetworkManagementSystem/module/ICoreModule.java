// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.module;

/**
 * The host's core, handed to each plugin that it creates.
 */
public interface ICoreModule {
}
