/*
 * Supplies the Dependency from DependencyModule.firstDependency() through one shared factory
 * instance: both get() and the static provideFirst() call the module on each request, and a null
 * result throws with a message.
 */
package app.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstProviderFactory implements Factory<Dependency> {
  private static final FirstProviderFactory instance = new FirstProviderFactory();

  public static FirstProviderFactory getInstance() {
    return instance;
  }

  public static Dependency provideFirst() {
    return Preconditions.checkNotNull(
        DependencyModule.firstDependency(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Dependency get() {
    return provideFirst();
  }
}
