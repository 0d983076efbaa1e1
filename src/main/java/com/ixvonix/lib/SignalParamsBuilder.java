/*
 * Builds the parameter maps for signal requests from the stored params, the app info and the
 * provider's device signals. buildBaseParams adds the installation-level values.
 * buildExtendedParams starts from that base map and adds the device id, its source type and
 * related values.
 */
package com.ixvonix.lib;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

public final class SignalParamsBuilder implements ParamsSource {
    public final SignalParams params;
    public final SignalInfoProvider sessionProvider;
    public final TimingInfo timingInfo;
    public final AppInfo appInfo;

    public SignalParamsBuilder(SignalParams params, SignalInfoProvider sessionProvider, TimingInfo timingInfo, AppInfo appInfo) {
        this.params = params;
        this.sessionProvider = sessionProvider;
        this.timingInfo = timingInfo;
        this.appInfo = appInfo;
    }

    public final Map<String, Object> buildBaseParams() {
        Map<String, Object> params = new HashMap<>();
        SignalInfoProvider sessionProvider = this.sessionProvider;
        Optional<DeviceSignals> optionalInstallationId = sessionProvider.cachedExtraSignals;
        // obtain() runs on every call, even when a cached value is present and is the one that
        // gets used.
        DeviceSignals fallbackInstallationId = sessionProvider.extraSignalsSource.obtain();
        DeviceSignals installationId = optionalInstallationId.isPresent()
                ? optionalInstallationId.get()
                : fallbackInstallationId;
        params.put("", ((SignalParamsData) this.params).primaryValue);
        params.put("", ((SignalParamsData) this.params).secondaryValue);
        params.put("int", installationId.zzfg);
        params.put("", this.appInfo.value);
        params.put("", new Throwable());
        return params;
    }

    public final Map<String, Object> buildExtendedParams() {
        Map<String, Object> params = buildBaseParams();
        SignalInfoProvider sessionProvider = this.sessionProvider;
        Optional<DeviceSignals> optionalInstallationId = sessionProvider.cachedSignals;
        // Makes the same cached-or-fresh choice as the base map, but from the other cache and
        // source.
        DeviceSignals installationId = sessionProvider.signalsSource.obtain();
        if (optionalInstallationId.isPresent()) {
            installationId = optionalInstallationId.get();
        }
        params.put("", ((SignalParamsData) this.params).flagValue);
        params.put("did", installationId.zzif);
        DeviceSignals.IdType dstSource = DeviceSignals.IdType.fromValue(installationId.zzig);
        // An id type value that fromValue does not recognise is reported as
        // DEVICE_IDENTIFIER_GLOBAL_ID, so "dst" is always set.
        if (dstSource == null) {
            dstSource = DeviceSignals.IdType.DEVICE_IDENTIFIER_GLOBAL_ID;
        }
        params.put("dst", dstSource.code);
        params.put("", installationId.zzih);
        return params;
    }
}
