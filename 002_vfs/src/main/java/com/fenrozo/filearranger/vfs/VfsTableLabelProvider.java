/*
 * Fills four table columns for a folder listing: name, size, type and last-modified date, and puts
 * a folder or file icon in the first column. FileObject rows fill all four columns. ToParentFolder
 * rows show '../' followed by the listed folder's name in column 0 and blanks in the other
 * columns. Most lookup failures are logged and shown as '???'. dispose drops the date formatter,
 * so no date column can be produced after that call.
 */
package com.fenrozo.filearranger.vfs;

import java.text.DateFormat;
import java.util.Date;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileType;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class VfsTableLabelProvider implements ITableLabelProvider  {

	/**
	 * When true, folder names in column 0 are wrapped in square brackets, including the name after
	 * '../'; for example docs becomes [docs].
	 */
	private boolean surroundFolders = false;
	
	/**
	 * Medium date and medium time style in the default locale; dispose sets it to null.
	 */
	private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM , DateFormat.MEDIUM);
	
	public Image getColumnImage(Object element, int columnIndex) {
		if(columnIndex == 0 && element!=null && element instanceof FileObject) {
			try {
				if(((FileObject)element).getType().equals(FileType.FOLDER)) {
					return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
				} else {
					return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
				}
			} catch (FileSystemException e) {
			}
		} else if(columnIndex == 0 && element!=null && element instanceof ToParentFolder && ((ToParentFolder)element).getParentFileObject() != null) {
			try {
				// An upward row gets the folder icon only when the wrapped object is a folder; in
				// every other case it gets no icon.
				if(((ToParentFolder)element).getParentFileObject().getType().equals(FileType.FOLDER)) {
					return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
				}
			} catch (FileSystemException e) {
			}
		}
		return null;
	}
	
	/**
	 * Folders show an empty size and types with content show the byte count of their content. Null
	 * objects, other types and failed lookups show '???'.
	 */
	private String getFileObjectSize(FileObject fileObject) {
		try {
			if(fileObject==null) {
				return "???";
			} else {
				if(fileObject.getType().equals(FileType.FOLDER)) {
					// folder
					return "";
				} else if(fileObject.getType().hasContent()) {
					return fileObject.getContent().getSize()+"";
				} else {
					return "???";
				}
			}
		} catch(FileSystemException fse) {
			FilearrangerVfsPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, fse.getMessage(), fse)
					);
			return "???";
		}
		
	}
	
	/**
	 * For files, this yields the name of the desktop program registered for the extension;
	 * Program.findProgram is given the extension with its leading dot.
	 */
	private String getFileObjectType(FileObject fileObject) {
		try {
			if(fileObject==null) {
				return "???";
			} else {
				if(fileObject.getType().equals(FileType.FOLDER)) {
					return "Folder";
				} else if(fileObject.getType().equals(FileType.FILE)) {
					// lastIndexOf finds the final dot, so 'archive.tar.gz' gives '.gz'. A name
					// with no dot returns 'Unknown'.
					int dotPos = fileObject.getName().getBaseName().lastIndexOf('.');
					if(dotPos == -1) {
						return "Unknown";
					}
					String extension = fileObject.getName().getBaseName().substring(dotPos);
					Program program = Program.findProgram(extension);
					if(program!=null) {
						return program.getName();
					}
					// When no program is registered, the extension is shown in upper case with its
					// dot, so '.txt' becomes '.TXT'.
					return extension.toUpperCase();
				} else {
					return "???";
				}
			}
		} catch(FileSystemException fse) {
			FilearrangerVfsPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, fse.getMessage(), fse)
					);
			return "???";
		}
		
	}
	
	private String getFileObjectDate(FileObject fileObject) {
		try {
			// Turns the content's last-modified time, in milliseconds, into text with the medium
			// date and time style.
			return dateFormat.format(new Date(fileObject.getContent().getLastModifiedTime()));
		} catch(FileSystemException fse) {
			FilearrangerVfsPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, FilearrangerVfsPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, fse.getMessage(), fse)
					);
			return "???";
		}
		
	}
	
	private String getFileObjectName(FileObject fileObject) {
		// The bracket check runs only when surroundFolders is on; if the type lookup fails, the
		// plain base name is used.
		if(isSurroundFolders() && fileObject != null) {
			// Check if folder
			try {
				if(fileObject.getType().equals(FileType.FOLDER)) {
					return "[" + fileObject.getName().getBaseName() +"]";
				}
			} catch (FileSystemException e) { /* ignore */ }
		}
		return fileObject.getName().getBaseName();
	}
	
	/**
	 * A FileObject with a column index above 3, or any element of another type, falls through to
	 * '???'.
	 */
	public String getColumnText(Object element, int columnIndex) {
		if(element != null && element instanceof FileObject) {
			if(columnIndex == 0) {
				return getFileObjectName((FileObject)element);
			} else if(columnIndex == 1) {
				return getFileObjectSize((FileObject)element);
			} else if(columnIndex == 2){
				return getFileObjectType((FileObject)element);
			} else if(columnIndex == 3) {
				return getFileObjectDate((FileObject)element);
			}			
		} else if(element != null && element instanceof ToParentFolder) {
			if(columnIndex == 0) {
				if(((ToParentFolder)element).getParentFileObject() != null) {
					// The wrapped object is the folder being listed, so inside docs this row reads
					// '../docs'.
					return "../" + getFileObjectName(((ToParentFolder)element).getParentFileObject());
				} else {
					return "..";
				}			
			} else {
				return "";
			}
		}
		return "???";
	}

	/**
	 * Listeners are not kept, so this provider never sends label change events.
	 */
	public void addListener(ILabelProviderListener listener) {
		
		
	}

	public void dispose() {
		dateFormat = null;
	}

	public boolean isLabelProperty(Object element, String property) {
		// No label is tied to an element property, so property changes never force a label
		// refresh.
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
		
	}

	public boolean isSurroundFolders() {
		return surroundFolders;
	}

	public void setSurroundFolders(boolean surroundFolders) {
		this.surroundFolders = surroundFolders;
	}

}
