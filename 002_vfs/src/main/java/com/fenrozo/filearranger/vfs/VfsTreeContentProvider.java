/*
 * Feeds a tree viewer from a Commons VFS hierarchy. Top-level nodes are the children of the input,
 * child nodes come from FileObject.getChildren and parents come from getParent. hasChildren checks
 * only whether the type can hold children, so a folder shows as expandable before it is read, even
 * when it turns out empty. File system errors are logged and treated as no children or no parent.
 */
package com.fenrozo.filearranger.vfs;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class VfsTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		if(parentElement != null && parentElement instanceof FileObject) {
			try {
				FileObject fileObject = (FileObject)parentElement;
				if(fileObject.getType().hasChildren()) {
					return fileObject.getChildren();
				}
			} catch (FileSystemException e) {
				FilearrangerVfsPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, e.getMessage(), e)
						);
			}
		}
		// Files, elements that are not FileObjects and failed listings all return an empty array
		// rather than null.
		return new Object[0];
	}

	public Object getParent(Object element) {
		if(element != null && element instanceof FileObject) {
			try {
				FileObject fileObject = (FileObject)element;
				return fileObject.getParent();
			} catch (FileSystemException e) {
				FilearrangerVfsPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, e.getMessage(), e)
						);
			}
		}
		// Null stands for a root, an element that is not a FileObject or a failed lookup.
		return null;
	}

	public boolean hasChildren(Object element) {
		if(element != null && element instanceof FileObject) {
			try {
				FileObject fileObject = (FileObject)element;
				return fileObject.getType().hasChildren();
			} catch (FileSystemException e) {
				FilearrangerVfsPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, e.getMessage(), e)
						);
			}
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		if(inputElement!=null) {
			// The input itself is not shown as a node; only its children become top-level nodes.
			return getChildren(inputElement);
		}
		return null;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
