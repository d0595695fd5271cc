// Stand-in (own code written from the app's callers, not the library's source) for
// com.lzy.imagepicker.bean.ImageItem.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked picture: its file path. */
public class ImageItem implements Serializable {

    public String path;
}
