/*
 * Keeps BoardingScreen's step state and step UI in line with the page the user swipes to.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zero.invoice.activity.BoardingScreen;

public class BoardingPageChangeListener implements ViewPager.OnPageChangeListener {

    private final BoardingScreen activity;

    public BoardingPageChangeListener(BoardingScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Unlike the Next button, this passes the newly selected position to goToStep and sets
        // currentStep to it directly instead of incrementing.
        BoardingScreen.goToStep(activity, position);
        activity.currentStep = position;
        activity.updateStepUi();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
