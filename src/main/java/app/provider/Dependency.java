package app.provider;

/**
 * What DependencyModule provides.
 */
public class Dependency {
}
