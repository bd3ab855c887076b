/*
 * Keeps one shared instance that owns the VFS service; startup creates the service and must run
 * before getVfsService or shutdown, which otherwise meet a null field.
 */
package com.fenrozo.filearranger.core;

import com.fenrozo.filearranger.vfs.IVFSService;
import com.fenrozo.filearranger.vfs.VFSServiceImpl;

public final class FileArranger {

	private static final FileArranger INSTANCE = new FileArranger();

	private IVFSService vfsService;	

	private FileArranger() { }

	public static FileArranger getDefault() {
		return INSTANCE;
	}

	public void startup() {
		vfsService = new VFSServiceImpl();
	}

	public void shutdown() {
		vfsService.shutdown();
	}

	public IVFSService getVfsService() {
		return vfsService;
	}	

}
