package com.drabelio.zeta.toyger.face;

import com.drabelio.zeta.toyger.algorithm.TGFrame;

/**
 * Stand-in for one image the face engine hands back at the end of a scan: the frame and what kind
 * of image it is.
 */
public class ToygerFaceInfo {
    public TGFrame frame;
    public ToygerFaceAttr attr;
}
