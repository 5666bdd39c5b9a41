// Stand-in for the network-management host's API, which the host brings and no registry serves.
package com.veraxsystems.eNetworkManagementSystem.module;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;

import java.util.Collection;

public interface CounterTemplateProvider {
    Collection<CounterTemplateDTO> getCommonCounterTemplatesV2();

    Collection<CounterTemplateDTO> getDeviceCounterTemplatesV2();
}
