package com.fenrozo.filearranger;

import static org.junit.Assert.assertEquals;

import com.fenrozo.filearranger.core.FileArranger;

import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What ExplorerView.setInput does with a typed address: FileArranger's VFS manager resolves a
 * path or a URL, and rejects what it cannot resolve with a FileSystemException, which the
 * address field's listener logs.
 */
public class TypedAddressTest
{

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static FileSystemManager manager;

    @BeforeClass
    public static void start()
    {
        FileArranger.getDefault().startup();
        manager = FileArranger.getDefault().getVfsService().getManager();
    }

    @Test
    public void pathAndUrlResolveToTheFolder() throws Exception
    {
        String path = tmp.getRoot().getAbsolutePath();
        assertEquals("file://" + path, manager.resolveFile(path).getURL().toString());
        assertEquals(manager.resolveFile(path), manager.resolveFile("file://" + path));
    }

    @Test(expected = FileSystemException.class)
    public void badlyFormedAddressIsRejected() throws Exception
    {
        manager.resolveFile("nosuch://x/y");
    }
}
