/*
 * Holds three row LinearLayouts, a RelativeLayout container and four texts, all supplied to the
 * constructor; nothing is looked up here.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TotalsSummaryBinding {
   public final TextView fourthText;

   public final LinearLayout firstRow;

   public final LinearLayout secondRow;

   public final LinearLayout thirdRow;

   public final RelativeLayout container;

   public final TextView firstText;

   public final TextView secondText;

   public final TextView thirdText;

   public TotalsSummaryBinding(LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, RelativeLayout container, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
      this.container = container;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
   }

   /**
    * Returns firstRow, not container; callers that need the RelativeLayout read the container
    * field directly.
    */
   public LinearLayout getRoot() {
      return this.firstRow;
   }
}
