/*
 * Checks Activator's id counter and config map on an instance that is never started, so neither
 * test depends on the plug-in's static default.
 */
package com.fenrozo.filearranger;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * What the navigator and New Explorer rest on: the secondary ids and the explorer configs.
 */
public class ActivatorTest
{

    /**
     * JUnit makes a new instance for each test, so the counter starts at zero in both.
     */
    private final Activator activator = new Activator();

    @Test
    public void nextExplorerIdIsFreshAndNeverTheFirstExplorers()
    {
        String first = activator.getNextExplorerId();
        String second = activator.getNextExplorerId();
        assertNotEquals("0", first);
        assertNotEquals("0", second);
        // From zero, the two calls return "1" and then "2".
        assertNotEquals(first, second);
    }

    @Test
    public void configsAreStoredReadAndDroppedByExplorerId()
    {
        ExplorerConfig config = new ExplorerConfig("/home");
        activator.setExplorerConfig("0", config);
        activator.setExplorerConfig("1", new ExplorerConfig("/tmp"));
        assertSame(config, activator.getExplorerConfig("0"));
        activator.removeExplorerConfig("0");
        assertNull(activator.getExplorerConfig("0"));
        assertNotNull(activator.getExplorerConfig("1"));
    }
}
