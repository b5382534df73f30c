/*
 * Base for one step of the document scan chain. Each handler names its action, reacts to algorithm
 * states, releases its own resources, and links to the following step through nextHandler.
 * updateOverlay toggles the mask and recolours the frame and corners from the state's message
 * code, skipping a code that repeats the last one, then calls handleState. showMessage maps a
 * message code to a prompt, using the document type and page limit for the no-card and wrong-card
 * prompts.
 */
package com.drabelio.zeta.android;

import com.drabelio.zeta.R2;
import com.drabelio.zeta.toyger.doc.ToygerDocState;
import com.drabelio.zeta.zdoc.ui.hint.MaskAndMessageViewWrapper;

import java.util.HashMap;

public abstract class ScanActionHandler {

  public ScanActionHandler nextHandler;

  public HashMap<String, Object> params;
  /**
   * Starts at Integer.MIN_VALUE so that a first state is not taken for a repeat.
   */
  public    int                     lastMessageCode = Integer.MIN_VALUE;

  public ScanActionHandler(HashMap<String, Object> params) {
    this.params = params;
  }

  public abstract String getActionName();

  public abstract void handleState(ToygerDocState state);

  public abstract void release();

  public void updateOverlay(ToygerDocState state, String docType, int supportPage) {
    // A repeated code returns early, so handleState runs only when the message code changes.
    if (lastMessageCode == state.messageCode) {
      return;
    }

    // Both views are fetched from the shared params by class name and must be present there.
    BaseMaskView maskView = (BaseMaskView) params.get(BaseMaskView.class.getName());
    MaskAndMessageViewWrapper
        messageViewWrapper = (MaskAndMessageViewWrapper) params.get(MaskAndMessageViewWrapper.class.getName());
    // A stack-time state shows the mask with its prompt and lights both the frame and the corners.
    if (state.messageCode == ToygerDocState.TG_MESSAGE_STACK_TIME) {
      messageViewWrapper.showMask();
      messageViewWrapper.setMessage(R2.string.zdoc_msg_stack_time());
      maskView.setFrameColor(R2.color.zdoc_line_color_light());
      maskView.setCornerColor(R2.color.zdoc_line_color_light());
    } else {
      int oldMessageCode = lastMessageCode;
      messageViewWrapper.hideMask();
      // Leaving stack-time restores the prompt and the frame colour; the corners are reset only
      // for no-card and otherwise keep the light colour.
      if (oldMessageCode == ToygerDocState.TG_MESSAGE_STACK_TIME) {
        showMessage(messageViewWrapper, state, docType, supportPage);
        maskView.setFrameColor(R2.color.zdoc_line_color());
        if (state.messageCode == ToygerDocState.TG_MESSAGE_NO_CARD) {
          maskView.setCornerColor(R2.color.zdoc_line_cornor_color());
        }
      } else {
        maskView.setFrameColor(R2.color.zdoc_line_color());
        // The corners light up when a document is detected and use the corner colour otherwise.
        maskView.setCornerColor(
            state.hasDoc ? R2.color.zdoc_line_color_light() : R2.color.zdoc_line_cornor_color());
      }
    }
    handleState(state);
    // Recorded after handleState, so the next repeat of this code is skipped.
    lastMessageCode = state.messageCode;
  }

  public void onReset() {

  }

  public void showMessage(MaskAndMessageViewWrapper viewWrapper, ToygerDocState state, String docType,
      int supportPage) {
    String msg = getMessageText(state.messageCode, docType, supportPage);
    viewWrapper.setMessage(msg);
  }

  private String getMessageText(int messageCode, String docType, int supportPage) {
    // Codes not listed below give an empty message.
    String msg = "";
    if (messageCode == ToygerDocState.TG_MESSAGE_BLUR) {
      msg = R2.string.zdoc_msg_blur();
    } else if (messageCode == ToygerDocState.TG_MESSAGE_INTEGRITY) {
      msg = R2.string.zdoc_msg_integrity();
    } else if (messageCode == ToygerDocState.TG_MESSAGE_NO_CARD) {
      msg = DocUiTypeHelper.getNoCardMessage(docType, supportPage);
    } else if (messageCode == ToygerDocState.TG_MESSAGE_WRONG_CARD) {
      msg = DocUiTypeHelper.getWrongCardMessage(docType, supportPage);
    } else if (messageCode == ToygerDocState.TG_MESSAGE_OCCLUSION) {
      msg = R2.string.zdoc_msg_occlusion();
    } else if (messageCode == ToygerDocState.TG_MESSAGE_REFLECTION) {
      msg = R2.string.zdoc_msg_reflection();
    } else if (messageCode == ToygerDocState.TG_MESSAGE_SHADOW) {
      msg = R2.string.zdoc_msg_shadow();
    } else if (messageCode == ToygerDocState.TG_MESSAGE_STACK_TIME) {
      msg = R2.string.zdoc_msg_stack_time();
    } else if (messageCode == ToygerDocState.TG_MESSAGE_TILTING) {
      msg = R2.string.zdoc_msg_tilting();
    } else if (messageCode == ToygerDocState.TG_MESSAGE_TOO_CLOSE) {
      msg = R2.string.zdoc_msg_too_close();
    } else if (messageCode == ToygerDocState.TG_MESSAGE_TOO_FAR) {
      msg = R2.string.zdoc_msg_too_far();
    }
    return msg;
  }
}
