package cn.lansatec.libproject.ocr;

import cn.lansatec.libproject.base.CwBaseFragment;

/**
 * Stand-in for the card OCR SDK's base capture page; the SDK's pages (camera preview and card
 * frame) are not in this build, so no subclass exists.
 */
public abstract class CwBaseOcrFragment extends CwBaseFragment {
}
