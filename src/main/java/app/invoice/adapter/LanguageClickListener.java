/*
 * Handles a tap on a language row: returns that language's code as the result of the language
 * activity and closes it.
 */
package app.invoice.adapter;

import android.app.Activity;
import android.view.View;

import com.zero.invoice.setting.activity.LangaugeActivity;

public class LanguageClickListener implements View.OnClickListener {

    public final LanguageAdapter.LanguageViewHolder holder;

    public LanguageClickListener(LanguageAdapter.LanguageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LanguageAdapter.LanguageSelectListener listener = holder.adapter.selectListener;
        int languageCode = holder.adapter.languages.get(holder.position).getLanguageCode();
        // The selection listener is cast to the activity, so it must be one.
        Activity activity = (LangaugeActivity) listener;
        activity.setResult(languageCode);
        activity.finish();
    }

}
