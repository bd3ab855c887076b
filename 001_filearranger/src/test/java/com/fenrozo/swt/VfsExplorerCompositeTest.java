/*
 * Before each test, builds the composite in a new shell and sets both viewers on one empty
 * temporary folder. Each test then fires Selection at a button and checks the item counts or the
 * button's image. The shell is disposed after each test.
 */
package com.fenrozo.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenrozo.filearranger.vfs.VfsOnlyFoldersViewerFilter;
import com.fenrozo.filearranger.vfs.VfsTableContentProvider;
import com.fenrozo.filearranger.vfs.VfsTreeContentProvider;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.VFS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The composite's buttons under a real display (Xvfb), with the viewers set up as ExplorerView
 * sets them. Its children are the address, the refresh button, the hide/show button and the sash.
 */
public class VfsExplorerCompositeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Shell shell;

	private VfsExplorerComposite composite;

	@Before
	public void open() throws Exception {
		shell = new Shell(Display.getDefault());
		composite = new VfsExplorerComposite(shell, SWT.NONE);
		composite.getTreeViewer().setContentProvider(new VfsTreeContentProvider());
		composite.getTreeViewer().addFilter(new VfsOnlyFoldersViewerFilter());
		composite.getTableViewer().setContentProvider(new VfsTableContentProvider());
		FileObject folder = VFS.getManager().resolveFile(tmp.getRoot().getAbsolutePath());
		composite.getTreeViewer().setInput(folder);
		composite.getTableViewer().setInput(folder);
	}

	@After
	public void close() {
		shell.dispose();
	}

	/**
	 * child is an index into the composite's children: 1 is the refresh button and 2 is the
	 * hide/show button. An empty Event is enough because neither listener reads it.
	 */
	private void press(int child) {
		((Button) composite.getChildren()[child]).notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void refreshShowsWhatWasCreatedSince() throws Exception {
		// The empty folder lists one row. After the file and folder are created and refresh reads
		// the folder again, the table lists three rows and the folder-only tree lists one.
		assertEquals(1, composite.getTableViewer().getTable().getItemCount());
		tmp.newFile("new.txt");
		tmp.newFolder("sub");
		press(1);
		assertEquals(3, composite.getTableViewer().getTable().getItemCount());
		assertEquals(1, composite.getTreeViewer().getTree().getItemCount());
		// a file's row lists its folder, and refresh reads that folder again
		composite.getTableViewer().setInput(VFS.getManager().resolveFile(tmp.getRoot(), "new.txt"));
		// newer.txt is created after the table's input became a file, so it shows only if refresh
		// reads that file's folder again: one row plus three entries gives four.
		tmp.newFile("newer.txt");
		press(1);
		assertEquals(4, composite.getTableViewer().getTable().getItemCount());
	}

	@Test
	public void hideAndShowTheTreeSwitchTheImage() {
		Image hide = new Image(shell.getDisplay(), 16, 16);
		Image show = new Image(shell.getDisplay(), 16, 16);
		// The tree is visible, so setting the hide image puts it on the button at once.
		composite.setHideExplorerImg(hide);
		composite.setShowExplorerImg(show);
		Button button = (Button) composite.getChildren()[2];
		assertSame(hide, button.getImage());
		press(2);
		assertFalse(composite.getTreeViewer().getControl().getVisible());
		assertSame(show, button.getImage());
		press(2);
		assertTrue(composite.getTreeViewer().getControl().getVisible());
		assertSame(hide, button.getImage());
		// The test created these images, so it frees them itself.
		hide.dispose();
		show.dispose();
	}

}
