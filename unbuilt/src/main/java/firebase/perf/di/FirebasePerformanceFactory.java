/*
 * Dagger factory that builds a FirebasePerformance from seven dependencies, each taken from its
 * own Provider. create only stores the providers, while newInstance takes values that are already
 * resolved, so it needs no providers. get resolves the providers in constructor order, casts each
 * raw result to the expected type and passes them to newInstance. A provider that yields the wrong
 * type therefore fails with ClassCastException when get is called.
 */
package firebase.perf.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;
import inject.Provider;
import installations.FirebaseInstallationsApi;
import transport.TransportFactory;

public final class FirebasePerformanceFactory implements Factory {
    private final Provider firebaseAppProvider;
    private final Provider transportProvider;
    private final Provider installationsProvider;

    /**
     * A second TransportFactory, separate from transportProvider; the two are passed as distinct
     * constructor arguments.
     */
    private final Provider logTransportProvider;

    private final Provider remoteConfigManagerProvider;

    private final Provider configProvider;

    private final Provider sessionManagerProvider;

    public FirebasePerformanceFactory(Provider firebaseAppProvider, Provider transportProvider, Provider installationsProvider, Provider logTransportProvider, Provider remoteConfigManagerProvider, Provider configProvider, Provider sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.transportProvider = transportProvider;
        this.installationsProvider = installationsProvider;
        this.logTransportProvider = logTransportProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.configProvider = configProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Same as the constructor; the parameter names differ from the field names but map in the same
     * order.
     */
    public static FirebasePerformanceFactory create(Provider firebaseApp, Provider transportFactory, Provider installations, Provider logTransportFactory, Provider remoteConfigManager, Provider configResolver, Provider sessionManager) {
        return new FirebasePerformanceFactory(firebaseApp, transportFactory, installations, logTransportFactory, remoteConfigManager, configResolver, sessionManager);
    }

    public static FirebasePerformance newInstance(FirebaseApp firebaseApp, TransportFactory transportFactory, FirebaseInstallationsApi installations, TransportFactory logTransportFactory, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        return new FirebasePerformance(firebaseApp, transportFactory, installations, logTransportFactory, remoteConfigManager, configResolver, sessionManager);
    }

    @Override
    public FirebasePerformance get() {
        // The providers are untyped, so each result is cast. Nothing is cached, so two calls to
        // get build two instances and resolve every provider twice.
        return newInstance((FirebaseApp) firebaseAppProvider.get(), (TransportFactory) transportProvider.get(), (FirebaseInstallationsApi) installationsProvider.get(), (TransportFactory) logTransportProvider.get(), (RemoteConfigManager) remoteConfigManagerProvider.get(), (ConfigResolver) configProvider.get(), (SessionManager) sessionManagerProvider.get());
    }
}
