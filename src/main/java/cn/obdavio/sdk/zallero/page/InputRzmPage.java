/*
 * Collects an 8-character code in an RzmEditText driven by a WaKeyboardController and passes it to
 * nextConsumer. Normally the first full entry is kept, a shake animation leads to a prompt to type
 * it again, and the second full entry enables the next button. onClick then forwards the code only
 * if both entries match; otherwise it shakes the view and shows a mismatch message. With verified
 * set, a full entry goes out without confirmation. The text watcher and onClick share
 * inFirstRound, firstInput and secondInput.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import anim.ShakeAnimation;

import authflow.support.AuthUtils;

import callbacks.VoidCallback;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BaseActivity;
import cn.obdavio.sdk.zallero.base.DialogRunnable;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.widget.RzmEditText;

import consumers.ValueConsumer;

import retry.RetryAction;

import zallero.util.WaKeyboardController;

public class InputRzmPage extends BasePage implements View.OnClickListener {

  /**
   * Set to false by the first 8-character entry and never reset here, so every later full entry is
   * treated as the confirming one.
   */
  public boolean inFirstRound = true;
  public String firstInput;
  public String secondInput;
  public ValueConsumer<String> nextConsumer;

  public TextView titleView;
  public RzmEditText rzmEdit;
  public Button btnNext;
  public WaKeyboardController keyboardController;

  public InputRzmPage(Context context) {
    this(context, null);
  }

  public InputRzmPage(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InputRzmPage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getInflateView() {
    return R.layout.wa_page_input_rzm;
  }

  @Override
  public void initViews() {
    super.initViews();
    titleView = findViewById(R.id.tv_title);
    rzmEdit = findViewById(R.id.edt_rzm);
    btnNext = findViewById(R.id.btn_next);

    rzmEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        rzmEdit.invalidate();
        // Any length but 8 counts as incomplete. For example, deleting one character of a
        // confirmed code leaves 7 and disables the button, except in an unverified first round,
        // where the button is left as it is.
        if (s.toString().length() != 8) {
          if (!inFirstRound || verified) {
            btnNext.setEnabled(false);
          }
          return;
        }

        // First complete entry is remembered, then the code has to be typed again to confirm it
        if (inFirstRound) {
          firstInput = s.toString();
          inFirstRound = false;
          if (verified) {
            keyboardController.hideKeyboard();
            if (verified && nextConsumer != null) {
              nextConsumer.accept(firstInput);
            }
          } else {
            // This prompt for the second entry is not run directly; it is handed to a
            // ShakeAnimation played on the grandparent view.
            VoidCallback callback = new VoidCallback() {
              @Override
              public void call() {
                keyboardController.hideKeyboard();
                titleView.setText("请再次输入认证码*");
                btnNext.setVisibility(View.VISIBLE);
                // The field is cleared as the slide starts, so the confirming entry begins empty.
                startShakeAnimation(new Animation.AnimationListener() {
                  @Override
                  public void onAnimationStart(Animation animation) {
                    if (rzmEdit.getText() != null) {
                      rzmEdit.getText().clear();
                    }
                  }

                  @Override
                  public void onAnimationEnd(Animation animation) {
                    AuthUtils.simulateClick(rzmEdit);
                  }

                  @Override
                  public void onAnimationRepeat(Animation animation) {

                  }
                });
              }
            };
            ShakeAnimation shakeAnimation = new ShakeAnimation();
            shakeAnimation.callback = callback;
            ((View) getParent().getParent()).startAnimation(shakeAnimation);
          }
        } else {
          secondInput = s.toString();
          if (verified) {
            // onClick forwards firstInput in verified mode, so firstInput tracks the newest full
            // entry.
            firstInput = secondInput;
          }
          rzmEdit.reset();
          keyboardController.passwordVisible = false;
          keyboardController.updateActionKey(11);
          btnNext.setEnabled(true);
          keyboardController.hideKeyboard();
        }
      }
    });

    btnNext.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_next) {
      keyboardController.hideKeyboard();
      if (verified) {
        if (nextConsumer != null) {
          nextConsumer.accept(firstInput);
        }
        return;
      }
      // secondInput stays null until a second full entry, and then equals is false and the
      // mismatch path runs; entries 12345678 then 12345679 also take that path.
      if (firstInput.equals(secondInput)) {
        btnNext.setEnabled(false);
        // nextConsumer is not null-checked here, so setNextListener must be called first;
        // disabling the button before forwarding keeps a repeat tap from sending the code twice.
        nextConsumer.accept(secondInput);
      } else {
        RetryAction runnable = new RetryAction(this);
        ShakeAnimation shakeAnimation = new ShakeAnimation();
        shakeAnimation.callback = runnable;
        ((View) getParent().getParent()).startAnimation(shakeAnimation);
        Context context = getContext();
        // Only one ContextWrapper layer is unwrapped. If that base context is a BaseActivity, the
        // message is posted as a dialog on its handler; otherwise a short Toast shows it.
        if (context instanceof ContextWrapper) {
          context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof BaseActivity) {
          BaseActivity activity = (BaseActivity) context;
          activity.handler.post(new DialogRunnable(
            activity,
            "两次输入的认证码不一致，请重新输入",
            null, null, null, null, true, false
          ));
        } else {
          Toast.makeText(getContext(), "两次输入的认证码不一致，请重新输入", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  private void startShakeAnimation(Animation.AnimationListener listener) {
    // Slides the parent from one own height above its place (fromYDelta -1, relative to self) down
    // to its place over 400 ms, with no sideways movement.
    Animation animation = new TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0,
      Animation.RELATIVE_TO_SELF, 0,
      Animation.RELATIVE_TO_SELF, -1,
      Animation.RELATIVE_TO_SELF, 0
    );
    animation.setDuration(400);
    animation.setAnimationListener(listener);
    ((View) getParent()).startAnimation(animation);
  }

  public void setNextListener(ValueConsumer<String> nextConsumer) {
    this.nextConsumer = nextConsumer;
  }

  /**
   * Must run after initViews, because rzmEdit becomes the single bound KeyTarget. It must also run
   * before a full code is typed, because the text watcher calls hideKeyboard on the stored
   * controller.
   */
  public void bindInputHelper(WaKeyboardController controller) {
    keyboardController = controller;
    WaKeyboardController.KeyTarget[] targets = new WaKeyboardController.KeyTarget[1];
    WaKeyboardController.KeyTarget target = new WaKeyboardController.KeyTarget(rzmEdit, 11);
    target.callback = new KeyboardCallback(this);
    targets[0] = target;
    keyboardController.bindTargets(targets);
  }

  /** The keyboard's link back to this page (its code field) for the show/hide key. */
  public static class KeyboardCallback implements WaKeyboardController.KeyTarget.ActionCallback {
    public final InputRzmPage page;

    public KeyboardCallback(InputRzmPage page) {
      this.page = page;
    }
  }

  public void setTips(String tips) {
    this.titleView.setText(tips);
  }

  public void setBtnText(int resId) {
    btnNext.setText(resId);
  }

  public boolean verified;

}
