/*
 * Marker element that wraps the folder being listed; the table providers turn it into the upward
 * '..' row.
 */
package com.fenrozo.filearranger.vfs;

import org.apache.commons.vfs.FileObject;

public class ToParentFolder {

	FileObject	parentFileObject;
	
	private ToParentFolder() {
		super();
	}

	public ToParentFolder(FileObject parentFileObject) {
		this();
		this.parentFileObject = parentFileObject;
	}

	public FileObject getParentFileObject() {
		return parentFileObject;
	}
	
	
}
