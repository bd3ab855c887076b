/*
 * Hands out the shared Commons VFS manager from VFS.getManager(); shutdown does nothing.
 */
package com.fenrozo.filearranger.vfs;

import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.VFS;

public class VFSServiceImpl implements IVFSService {

	@Override
	public FileSystemManager getManager() {
		try {
			return VFS.getManager();
		} catch (FileSystemException e) {
			e.printStackTrace();
		}
		// Reached only when the manager cannot be created, so callers receive null.
		return null;
	}

	public void shutdown() {
	}

}
