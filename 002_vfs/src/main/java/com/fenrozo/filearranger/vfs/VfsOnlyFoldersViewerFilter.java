/*
 * Viewer filter that keeps only file objects whose type is folder, hiding plain files and every
 * element that is not a FileObject.
 */
package com.fenrozo.filearranger.vfs;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileType;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class VfsOnlyFoldersViewerFilter extends ViewerFilter {

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if(element instanceof FileObject) {
			try {
				return ((FileObject)element).getType().equals(FileType.FOLDER);
			} catch (FileSystemException e) {
				FilearrangerVfsPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, e.getMessage(), e)
						);
			}
		}
		// Elements that are not FileObjects, including ToParentFolder rows, are filtered out here,
		// as are objects whose type lookup threw after the error was logged.
		return false;
	}

}
