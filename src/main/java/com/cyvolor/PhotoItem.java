package com.cyvolor;

/**
 * A photo shown in a photo grid: in the photo clean screen its path is where it lives, in the photo
 * trash it is the path of the trashed copy.
 */
public class PhotoItem extends CleanFile {

    /**
     * path and size go to CleanFile; this class adds no state.
     */
    public PhotoItem(String path, long size) {
        super(path, size);
    }
}
