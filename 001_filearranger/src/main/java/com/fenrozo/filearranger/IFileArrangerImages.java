package com.fenrozo.filearranger;

public interface IFileArrangerImages
{
    /**
     * FileLocator resolves "$nl$" to a locale-specific folder when one exists.
     */
    public static final String ICONS_PATH = "$nl$/icons/";

    /**
     * Evaluates to "$nl$/icons/obj16/". Image names are appended to it.
     */
    public static final String PATH_OBJECT = ICONS_PATH + "obj16/";

    /**
     * Symbolic name prefix (value <code>"com.fenrozo.filearranger."</code>).
     */
    public static final String NAME_PREFIX = "com.fenrozo.filearranger.";

    /**
     * Symbolic name (value <code>"home.png"</code>) of the home image.
     */
    public static final String IMG_HOME = "home.png"; 
    
    /**
     * Symbolic name (value <code>"bookmark.png"</code>) of the bookmark image.
     */
    public static final String IMG_BOOKMARK = "bookmark.png"; 
    
    /**
     * Symbolic name (value <code>"ftp.png"</code>) of the ftp image.
     */
    public static final String IMG_FTP = "ftp.png"; 
    
    /**
     * Symbolic name (value <code>"floppy.png"</code>) of the floppy image.
     */
    public static final String IMG_FLOPPY = "floppy.png"; 
    
    /**
     * Symbolic name (value <code>"hdd.png"</code>) of the hard drive image.
     */
    public static final String IMG_HDD = "hdd.png"; 
    
    /**
     * Symbolic name (value <code>"cdrom.png"</code>) of the CD-ROM image.
     */
    public static final String IMG_CDROM = "cdrom.png";
}
