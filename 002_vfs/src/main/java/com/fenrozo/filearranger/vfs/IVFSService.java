/*
 * Exposes a Commons VFS file system manager and a shutdown call.
 */
package com.fenrozo.filearranger.vfs;

import org.apache.commons.vfs.FileSystemManager;

public interface IVFSService {
	public FileSystemManager getManager();
	public void shutdown();
}
