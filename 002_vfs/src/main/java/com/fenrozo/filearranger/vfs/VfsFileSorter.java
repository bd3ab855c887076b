/*
 * Orders viewer items so that folders come before other entries. Folders get category 0 and every
 * other file object gets category 1, and ViewerSorter compares categories before labels.
 */
package com.fenrozo.filearranger.vfs;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileType;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ViewerSorter;

public class VfsFileSorter extends ViewerSorter {

	@Override
	public int category(Object element) {
		if(element instanceof FileObject) {
			try {
				if(((FileObject)element).getType() != FileType.FOLDER) {
					return 1;
				}
			} catch (FileSystemException e) {
				FilearrangerVfsPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, e.getMessage(), e)
						);
			}
		}
		// Folders, elements that are not FileObjects and objects whose type lookup failed all land
		// in category 0, so they sort together with the folders.
		return 0;
	}

}
