/*
 * Labels tree nodes with a file object's base name and the workbench's shared folder or file icon.
 * Other elements fall back to toString, and null reads '???'.
 */
package com.fenrozo.filearranger.vfs;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileType;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class VfsTreeLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if(element!=null) {
			if(element instanceof FileObject) {
				return ((FileObject)element).getName().getBaseName();
			} else {
				return element.toString();
			}
		}
		return "???";
	}

	public Image getImage(Object element) {
		if(element != null && element instanceof FileObject) {
			try {
				if(((FileObject)element).getType().equals(FileType.FOLDER)) {
					return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
				} else {
					return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
				}
			} catch (FileSystemException e) {
			}
		}
		// Elements that are not FileObjects, and objects whose type lookup threw, get no icon.
		return null;
	}

	

}
