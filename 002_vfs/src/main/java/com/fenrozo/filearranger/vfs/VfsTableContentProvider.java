/*
 * Supplies the flat row list for a table that shows the contents of one folder. getElements
 * chooses that folder: the input itself when its type can hold children, otherwise the input's
 * parent. getChildren then lists the folder and puts a ToParentFolder row first unless the folder
 * has no parent. File system errors are written to the plugin log and produce an empty list.
 */
package com.fenrozo.filearranger.vfs;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class VfsTableContentProvider implements IStructuredContentProvider {

	private Object[] getChildren(Object parentElement) {
		if(parentElement instanceof FileObject) {
			try {
				FileObject fileObject = (FileObject)parentElement;
				// FileObject.getChildren is called only when the type can hold children; for other
				// types this stays null and is replaced with an empty array below.
				Object[] kids = null;
				if(fileObject.getType().hasChildren()) {
					kids = fileObject.getChildren();
				}
				if(kids==null) {
					kids = new Object[0];
				}
				if(kids.length>0) {
					// add the toParentFolder if required
					if(fileObject.getParent()!=null) {
						// With three children under a non-root folder this gives four rows: the
						// ToParentFolder at index 0 and the children at indexes 1 to 3.
						int newSize = kids.length + 1;
						Object[] newArray = new Object[newSize];
						newArray[0] = new ToParentFolder(fileObject);
						for(int i=1; i < newSize; i++) {
							newArray[i] = kids[i-1];
						}
						return newArray;
					} else {
						return kids;
					}
				} else if(fileObject.getParent()!=null) {
					// An empty folder that has a parent still shows the single upward row.
					return new Object[] { new ToParentFolder(fileObject) };
					
				}
			} catch (FileSystemException e) {
				FilearrangerVfsPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, e.getMessage(), e)
						);
			}
		}
		return new Object[0];
	}
	
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof FileObject) {
			try {
				if(((FileObject)inputElement).getType().hasChildren()) {
					return getChildren(inputElement);	
				} else {
					// get content of parent
					return getChildren(((FileObject)inputElement).getParent());
				}
			} catch (FileSystemException e) {
				FilearrangerVfsPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, e.getMessage(), e)
						);
			}
		}
		// Reached for input that is not a FileObject, or after a failed type lookup; getChildren
		// then tries the listing again or returns an empty array.
		return getChildren(inputElement);
	}

	public void dispose() {
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

}
