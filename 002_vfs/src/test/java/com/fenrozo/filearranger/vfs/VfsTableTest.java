/*
 * Builds one temporary folder for the whole class and checks rows as the table would receive them:
 * the content provider's elements, ordered by the sorter, with each column's label. Because the
 * folder object is shared by all tests, the test that adds files deletes them and refreshes the
 * folder again.
 */
package com.fenrozo.filearranger.vfs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.VFS;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The explorer's table as ExplorerView joins it: VfsTableContentProvider, VfsFileSorter and
 * VfsTableLabelProvider on a folder with a subfolder "b-sub", a file "a.txt" and an empty folder.
 */
public class VfsTableTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static FileObject folder;

	private final VfsTableContentProvider content = new VfsTableContentProvider();

	private final VfsTableLabelProvider labels = new VfsTableLabelProvider();

	@BeforeClass
	public static void makeFolder() throws Exception {
		File root = tmp.getRoot();
		new File(root, "b-sub").mkdir();
		new File(root, "empty").mkdir();
		Files.writeString(new File(root, "a.txt").toPath(), "abc");
		folder = VFS.getManager().resolveFile(root.getAbsolutePath());
	}

	/**
	 * No table exists here, so no viewer is passed and the array is sorted in place.
	 */
	private Object[] sortedRows(Object input) {
		Object[] rows = content.getElements(input);
		new VfsFileSorter().sort(null, rows);
		return rows;
	}

	@Test
	public void folderListsUpRowThenFoldersThenFilesInFourColumns() throws Exception {
		Object[] rows = sortedRows(folder);
		// The four rows are the up row, the folders "b-sub" and "empty", and then a.txt. The up
		// row reads "../" plus the listed folder's name, a folder has no size and the type
		// "Folder", and a.txt shows its 3 bytes.
		assertEquals(4, rows.length);
		assertEquals("../" + tmp.getRoot().getName(), labels.getColumnText(rows[0], 0));
		assertEquals("", labels.getColumnText(rows[0], 1));
		assertEquals("b-sub", labels.getColumnText(rows[1], 0));
		assertEquals("empty", labels.getColumnText(rows[2], 0));
		assertEquals("", labels.getColumnText(rows[1], 1));
		assertEquals("Folder", labels.getColumnText(rows[1], 2));
		assertEquals("a.txt", labels.getColumnText(rows[3], 0));
		assertEquals("3", labels.getColumnText(rows[3], 1));
		assertNotEquals("???", labels.getColumnText(rows[3], 2));
		assertNotEquals("???", labels.getColumnText(rows[3], 3));
	}

	@Test
	public void fileListsItsFolderUnderAnUpRowThatHoldsThatFolder() throws Exception {
		// For a file input, the up row holds the file's folder, and the other three rows match the
		// folder's own listing.
		Object[] rows = sortedRows(folder.resolveFile("a.txt"));
		assertSame(folder, ((ToParentFolder) rows[0]).getParentFileObject());
		Object[] folderRows = sortedRows(folder);
		assertArrayEquals(Arrays.copyOfRange(folderRows, 1, 4), Arrays.copyOfRange(rows, 1, 4));
	}

	@Test
	public void emptyFolderListsOnlyTheUpRowAndRootHasNone() throws Exception {
		Object[] rows = content.getElements(folder.resolveFile("empty"));
		assertEquals(1, rows.length);
		assertTrue(rows[0] instanceof ToParentFolder);
		// The root lists no up row, so every row it lists is a file object.
		for (Object row : content.getElements(VFS.getManager().resolveFile("/"))) {
			assertTrue(row instanceof FileObject);
		}
	}

	@Test
	public void typeColumnFallsBackToExtensionOrUnknown() throws Exception {
		File root = tmp.getRoot();
		Files.writeString(new File(root, "notes.zz9").toPath(), "");
		Files.writeString(new File(root, "README").toPath(), "");
		// VFS keeps the children it has read, so the shared folder is refreshed after the files
		// are added and again after they are deleted.
		folder.refresh();
		// An unknown extension shows upper-cased with its dot, and a name without an extension
		// shows "Unknown".
		assertEquals(".ZZ9", labels.getColumnText(folder.resolveFile("notes.zz9"), 2));
		assertEquals("Unknown", labels.getColumnText(folder.resolveFile("README"), 2));
		new File(root, "notes.zz9").delete();
		new File(root, "README").delete();
		folder.refresh();
	}

	@Test
	public void otherRowsAndInputsShowNothing() {
		// An up row with no parent reads "..", anything that is not a file reads "???", and an
		// input that is not a file lists no rows.
		assertEquals("..", labels.getColumnText(new ToParentFolder(null), 0));
		assertEquals("???", labels.getColumnText("not a file", 0));
		assertEquals(0, content.getElements("not a file").length);
	}

}
