/*
 * Checks that each of the two provider factories returns a non-null Dependency that differs on a
 * second get call, and that the two factories' objects differ.
 */
package app.provider;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class ProviderFactoryTest {

    @Test
    public void eachGetCallsItsModuleMethodForANewDependency() {
        Dependency first = FirstProviderFactory.getInstance().get();
        Dependency second = SecondProviderFactory.getInstance().get();
        assertNotNull(first);
        assertNotNull(second);
        assertNotSame(first, FirstProviderFactory.getInstance().get());
        assertNotSame(second, SecondProviderFactory.getInstance().get());
        assertNotSame(first, second);
    }
}
