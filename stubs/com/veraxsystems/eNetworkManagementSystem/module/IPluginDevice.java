// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.module;

public interface IPluginDevice {
    String getDeviceClass();

    String getDeviceType();

    String getJarFile();

    Plugin discoverDevice(String ipAddress);
}
