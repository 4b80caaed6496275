/*
 * Supplies the Dependency from DependencyModule.secondDependency() through one shared factory
 * instance: both get() and the static provideSecond() call the module on each request, and a null
 * result throws with a message.
 */
package app.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondProviderFactory implements Factory<Dependency> {
  private static final SecondProviderFactory instance = new SecondProviderFactory();

  public static SecondProviderFactory getInstance() {
    return instance;
  }

  public static Dependency provideSecond() {
    return Preconditions
        .checkNotNull(
            DependencyModule.secondDependency(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Dependency get() {
    return provideSecond();
  }
}
