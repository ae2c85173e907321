/*
 * Abstract binding base that keeps references to an input row, its two text fields and its clear
 * and send buttons in final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ChatInputBinding extends ViewDataBinding {
  public final ImageButton clearButton;

  public final EditText firstInput;

  public final LinearLayout inputRow;

  public final ImageButton sendButton;

  public final EditText secondInput;

  /**
   * The parameters run clear, send, row, first, second; both button pairs and both text fields
   * share types, so a swapped argument would still compile.
   */
  public ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton clearButton, ImageButton sendButton, LinearLayout inputRow, EditText firstInput,
      EditText secondInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.sendButton = sendButton;
    this.inputRow = inputRow;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }
}
