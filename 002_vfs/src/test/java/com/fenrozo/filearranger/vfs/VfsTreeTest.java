/*
 * Checks the tree's providers on a temporary folder made fresh for each test. The folder filter
 * keeps only the subfolder, and the content provider reports its label, parent and children. The
 * root has no parent, and a null input gives null.
 */
package com.fenrozo.filearranger.vfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.VFS;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The explorer's tree as ExplorerView joins it: VfsTreeContentProvider with
 * VfsOnlyFoldersViewerFilter, and VfsTreeLabelProvider's text.
 */
public class VfsTreeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final VfsTreeContentProvider content = new VfsTreeContentProvider();

	@Test
	public void treeShowsOnlyFoldersAndWalksUp() throws Exception {
		new File(tmp.getRoot(), "sub").mkdir();
		tmp.newFile("a.txt");
		FileObject folder = VFS.getManager().resolveFile(tmp.getRoot().getAbsolutePath());
		// No viewer is built, so the filter is called directly with null.
		Object[] children = new VfsOnlyFoldersViewerFilter().filter(null, folder, content.getElements(folder));
		assertEquals(1, children.length);
		assertEquals("sub", new VfsTreeLabelProvider().getText(children[0]));
		assertEquals(folder, content.getParent(children[0]));
		assertTrue(content.hasChildren(children[0]));
		// A file has no children, and asking for them gives an empty array rather than null.
		assertFalse(content.hasChildren(folder.resolveFile("a.txt")));
		assertEquals(0, content.getChildren(folder.resolveFile("a.txt")).length);
	}

	@Test
	public void rootHasNoParentAndNoInputNoElements() throws Exception {
		assertNull(content.getParent(VFS.getManager().resolveFile("/")));
		// Unlike getChildren on a file, a null input gives null rather than an empty array.
		assertNull(content.getElements(null));
	}

}
