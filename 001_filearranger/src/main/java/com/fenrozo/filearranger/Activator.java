package com.fenrozo.filearranger;

import com.fenrozo.filearranger.core.FileArranger;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the main bundle. It keeps which explorer view is current, hands out secondary
 * ids for new explorer views and holds each explorer's config by its secondary id.
 */
public class Activator extends AbstractUIPlugin
{

    public static final String PLUGIN_ID = "com.fenrozo.filearranger"; //$NON-NLS-1$

    private static Activator plugin;

    private String currentExplorerId;

    /**
     * Secondary id last handed out. "0" belongs to the perspective's first explorer.
     */
    private int lastExplorerId;

    private final Map<String, ExplorerConfig> explorerConfigs = new HashMap<String, ExplorerConfig>();

    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        plugin = this;
        FileArranger.getDefault().startup();
    }

    public void stop(BundleContext context) throws Exception
    {
        FileArranger.getDefault().shutdown();
        FileArrangerImages.dispose();
        plugin = null;
        super.stop(context);
    }

    public static Activator getDefault()
    {
        return plugin;
    }

    /**
     * Returns null when the bundle has no file at the given path.
     */
    public static ImageDescriptor getImageDescriptor(String path)
    {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    public String getCurrentExplorerId()
    {
        return currentExplorerId;
    }

    public void setCurrentExplorerId(String currentExplorerId)
    {
        this.currentExplorerId = currentExplorerId;
    }

    /**
     * A fresh secondary id at each call: "1", "2" and so on.
     */
    public String getNextExplorerId()
    {
        return String.valueOf(++lastExplorerId);
    }

    public void setExplorerConfig(String explorerId, ExplorerConfig config)
    {
        explorerConfigs.put(explorerId, config);
    }

    public ExplorerConfig getExplorerConfig(String explorerId)
    {
        return explorerConfigs.get(explorerId);
    }

    public void removeExplorerConfig(String explorerId)
    {
        explorerConfigs.remove(explorerId);
    }
}
