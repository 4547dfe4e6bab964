/*
 * Holds a settings form with two text inputs, three panels, two SwitchMultiButton controls, an
 * on/off SwitchCompat, a checkbox and a label, all set once by the constructor.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import lib.kingja.switchbutton.SwitchMultiButton;

public final class SettingsFormBinding {
   public final RelativeLayout rootView;
   public final EditText emailInput;
   public final LinearLayout panelOne;
   public final LinearLayout panelThree;
   public final LinearLayout panelTwo;
   public final TextView labelText;
   public final SwitchCompat enableSwitch;
   public final AppCompatCheckBox rememberCheckBox;
   public final EditText nameInput;
   public final SwitchMultiButton leftSwitch;
   public final SwitchMultiButton rightSwitch;

   /**
    * emailInput is stored as nameInput and et_toEmail as emailInput. ck_typo becomes leftSwitch,
    * positiveSwitch becomes rightSwitch and languageText becomes labelText, while footerPanel has
    * no field.
    */
   public SettingsFormBinding(RelativeLayout rootView, AppCompatCheckBox rememberCheckBox, EditText emailInput,
           EditText et_toEmail, LinearLayout panelOne, LinearLayout panelTwo, LinearLayout panelThree, LinearLayout footerPanel,
           SwitchMultiButton ck_typo, SwitchMultiButton positiveSwitch, SwitchCompat enableSwitch, TextView languageText) {
      this.rootView = rootView;
      this.rememberCheckBox = rememberCheckBox;
      this.nameInput = emailInput;
      this.emailInput = et_toEmail;
      this.panelOne = panelOne;
      this.panelTwo = panelTwo;
      this.panelThree = panelThree;
      this.leftSwitch = ck_typo;
      this.rightSwitch = positiveSwitch;
      this.enableSwitch = enableSwitch;
      this.labelText = languageText;
   }

   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
