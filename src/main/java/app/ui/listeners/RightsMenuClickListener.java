/*
 * Lets the user change one access right from a row of the rights list. Each click builds a popup
 * anchored to the row's menuAnchor, using the report menu for field code 13 and the standard menu
 * otherwise. A picked item maps to a value: all 0, none 1, create 2, create and edit 3, create and
 * delete 4, edit 5, edit and delete 6. The row label is set to getRightValueName of that value,
 * and UserRightActivity.updateRight records it for the field code.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.UserRightActivity;
import com.zero.invoice.model.FieldRight;
import com.zero.invoice.utils.AppUtils;

/**
 * Menu click listener for user rights list item.
 *
 */
public class RightsMenuClickListener implements View.OnClickListener {

    /**
     * The holder supplies both the context for the popup and the binding whose label is changed.
     */
    private final RightsAdapter.RightViewHolder holder;

    /**
     * The right whose field code every selection updates.
     */
    private final FieldRight right;

    public RightsMenuClickListener(RightsAdapter.RightViewHolder holder, FieldRight right) {
        this.holder = holder;
        this.right = right;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on each click.
        PopupMenu popup = new PopupMenu(holder.adapter.context, holder.binding.menuAnchor);
        popup.getMenuInflater().inflate(right.getFieldCode() == 13 ? R.menu.menu_rights_report :
                R.menu.menu_rights, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_all:
                        // The label changes before the right is recorded; adapter.listener must be
                        // a UserRightActivity or the cast throws.
                        holder.binding.rightValueText.setText(AppUtils.getRightValueName(0, holder.adapter.context));
                        ((UserRightActivity) holder.adapter.listener).updateRight(right.getFieldCode(),
                                0);
                        break;
                    case R.id.action_create:
                        holder.binding.rightValueText.setText(AppUtils.getRightValueName(2, holder.adapter.context));
                        ((UserRightActivity) holder.adapter.listener).updateRight(right.getFieldCode(),
                                2);
                        break;
                    case R.id.action_create_edit:
                        holder.binding.rightValueText.setText(AppUtils.getRightValueName(3, holder.adapter.context));
                        ((UserRightActivity) holder.adapter.listener).updateRight(right.getFieldCode(),
                                3);
                        break;
                    case R.id.action_edit:
                        holder.binding.rightValueText.setText(AppUtils.getRightValueName(5, holder.adapter.context));
                        ((UserRightActivity) holder.adapter.listener).updateRight(right.getFieldCode(),
                                5);
                        break;
                    case R.id.action_create_delete:
                        holder.binding.rightValueText.setText(AppUtils.getRightValueName(4, holder.adapter.context));
                        ((UserRightActivity) holder.adapter.listener).updateRight(right.getFieldCode(),
                                4);
                        break;
                    case R.id.action_edit_delete:
                        holder.binding.rightValueText.setText(AppUtils.getRightValueName(6, holder.adapter.context));
                        ((UserRightActivity) holder.adapter.listener).updateRight(right.getFieldCode(),
                                6);
                        break;
                    case R.id.action_none:
                        holder.binding.rightValueText.setText(AppUtils.getRightValueName(1, holder.adapter.context));
                        ((UserRightActivity) holder.adapter.listener).updateRight(right.getFieldCode(),
                                1);
                        break;
                    // Items not matched above change neither the label nor the stored right.
                    default:
                        break;
                }
                // Returns false whichever item is picked.
                return false;
            }
        });
        popup.show();
    }
}
