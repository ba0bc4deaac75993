// Stand-in for the B4A library class com.glide.Hitex_ImageView (an ImageView wrapper), written from the project's callers.
package com.glide;

import anywheresoftware.b4a.objects.ImageViewWrapper;

/**
 * Initialize(BA, String), setGravity, getObject and setHeight come from ImageViewWrapper. No module
 * has a sub for its event prefix, so the view gets no click listener and taps reach its parent.
 */
public class Hitex_ImageView extends ImageViewWrapper {
}
