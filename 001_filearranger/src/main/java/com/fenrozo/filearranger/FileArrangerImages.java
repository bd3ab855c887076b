/*
 * Keeps image descriptors and a shared JFace image registry in static state, filled lazily with
 * the file-arranger icons the first time either one is reached. A declared image always gets a
 * descriptor; only shared images also go into the registry. getImage reads from the registry, and
 * on a miss it registers the plug-in's descriptor for that name or falls back to the workbench's
 * generic element image. dispose frees the registry's images and resets both maps, so the next
 * access rebuilds them.
 */
package com.fenrozo.filearranger;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class FileArrangerImages implements ISharedImages
{
    /**
     * Symbolic name to descriptor, for every declared image whether shared or not.
     */
    private static Map<String, ImageDescriptor> descriptors;

    private static ImageRegistry imageRegistry;

    /**
     * Resolves a bundle-relative path and declares the image. For example, "home.png" becomes
     * "$nl$/icons/obj16/home.png", where FileLocator replaces $nl$ with locale-specific folders.
     */
    private static final void declareImage(String key, String path, boolean shared)
    {
        URL url = FileLocator.find(Activator.getDefault().getBundle(), new Path(path), null);
        ImageDescriptor desc = ImageDescriptor.createFromURL(url);
        declareImage(key, desc, shared);
    }

    public static void declareImage(final String symbolicName, ImageDescriptor descriptor, final boolean shared)
    {
        getDescriptors().put(symbolicName, descriptor);
        // Only shared images are put in the registry, which creates and owns their Image objects.
        if (shared)
            getImageRegistry().put(symbolicName, descriptor);
    }

    private static Map<String, ImageDescriptor> getDescriptors()
    {
        // Either map being null triggers a full initialisation of both.
        if (descriptors == null)
        {
            initializeImageRegistry();
        }
        return descriptors;
    }

    public static ImageRegistry getImageRegistry()
    {
        if (imageRegistry == null)
        {
            initializeImageRegistry();
        }
        return imageRegistry;
    }

    private static void initializeImageRegistry()
    {
        // Both fields are assigned before declareImages runs, because declareImage calls back into
        // getDescriptors and would otherwise re-enter initialisation. A no-argument ImageRegistry
        // needs a current SWT Display, so this runs on the UI thread.
        imageRegistry = new ImageRegistry();
        descriptors = new HashMap<String, ImageDescriptor>();
        declareImages();
    }

    public static void dispose()
    {
        if (imageRegistry != null)
        {
            // Disposes every image the registry created; nulling the fields lets later calls start
            // fresh.
            imageRegistry.dispose();
            imageRegistry = null;
        }
        descriptors = null;
    }

    public Image getImage(String symbolicName)
    {
        Image image = getImageRegistry().get(symbolicName);

        if (image == null)
        {
            ImageDescriptor imageDescriptor = Activator.getImageDescriptor(symbolicName);
            // Names with no plug-in descriptor get the workbench's generic element icon rather
            // than null.
            if (imageDescriptor == null)
                image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
            else
            {
                // Caches the resolved image under the requested name, so the next call hits the
                // registry directly.
                getImageRegistry().put(symbolicName, imageDescriptor);
                image = getImageRegistry().get(symbolicName);
            }
        }
        return image;
    }

    public ImageDescriptor getImageDescriptor(String symbolicName)
    {
        // Returns null for names that were never declared; names added to the registry only by
        // getImage are not found here.
        return getDescriptors().get(symbolicName);
    }

    private static final void declareImages()
    {
        // Each key is the icon's file name, which is also appended to the object-icon folder to
        // form its path.
        declareImage(IFileArrangerImages.IMG_HOME, IFileArrangerImages.PATH_OBJECT + IFileArrangerImages.IMG_HOME, true);
        declareImage(IFileArrangerImages.IMG_BOOKMARK, IFileArrangerImages.PATH_OBJECT + IFileArrangerImages.IMG_BOOKMARK, true);
        declareImage(IFileArrangerImages.IMG_FTP, IFileArrangerImages.PATH_OBJECT + IFileArrangerImages.IMG_FTP, true);
        declareImage(IFileArrangerImages.IMG_FLOPPY, IFileArrangerImages.PATH_OBJECT + IFileArrangerImages.IMG_FLOPPY, true);
        declareImage(IFileArrangerImages.IMG_HDD, IFileArrangerImages.PATH_OBJECT + IFileArrangerImages.IMG_HDD, true);
        declareImage(IFileArrangerImages.IMG_CDROM, IFileArrangerImages.PATH_OBJECT + IFileArrangerImages.IMG_CDROM, true);
    }
}
