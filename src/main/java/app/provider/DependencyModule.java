package app.provider;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Provides a new Dependency on each call, under the two names that the factories serve.
 */
@Module
public final class DependencyModule {
    /**
     * Only static providers, so no instance is needed.
     */
    private DependencyModule() {
    }

    @Provides
    @Named("first")
    public static Dependency firstDependency() {
        // Unscoped: each injection gets a new object.
        return new Dependency();
    }

    @Provides
    @Named("second")
    public static Dependency secondDependency() {
        return new Dependency();
    }
}
