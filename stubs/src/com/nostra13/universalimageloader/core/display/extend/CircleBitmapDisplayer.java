// Stand-in for the patched universal-image-loader's core.display.extend.CircleBitmapDisplayer:
// shows the bitmap cut to a circle, handing on to the served 1.9.5 circle displayer.
package com.nostra13.universalimageloader.core.display.extend;

public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
