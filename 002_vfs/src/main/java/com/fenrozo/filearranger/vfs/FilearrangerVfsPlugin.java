package com.fenrozo.filearranger.vfs;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the vfs bundle. The providers log their read errors through it.
 */
public class FilearrangerVfsPlugin extends Plugin {

	private static FilearrangerVfsPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static FilearrangerVfsPlugin getDefault() {
		return plugin;
	}

}
