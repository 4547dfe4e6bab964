/*
 * Puts a badge drawable on top of a menu item's icon by using a LayerDrawable whose badge layer
 * has the id badger_drawable. If an icon already has that layer, attach reuses it instead of
 * adding a second badge. attach then sets the resulting drawable as the item's icon and returns
 * the badge so the caller can update it, for example with a count.
 */
package ui.badge;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

import com.zero.invoice.R;

public class MenuBadge<T extends BaseBadgeDrawable> {

    public final Drawable drawable;
    public final T badgeDrawable;

    public MenuBadge(Drawable container, T badgeDrawable) {
        this.drawable = container;
        this.badgeDrawable = badgeDrawable;
    }

    public static <T extends BaseBadgeDrawable> T attach(MenuItem item,
                                                         BaseBadgeDrawable.Factory<? extends T>
                                                                 factory) {
        MenuBadge<BaseBadgeDrawable> menuBadge;
        Drawable itemIcon = item.getIcon();
        if (!(itemIcon instanceof LayerDrawable)) {
            // The factory must be a CountBadgeBuilder; any other Factory makes this cast throw
            // ClassCastException.
            BaseBadgeDrawable badgeDrawable = ((CountBadgeDrawable.CountBadgeBuilder) factory).build();
            LayerDrawable container = new LayerDrawable(new Drawable[] {itemIcon, badgeDrawable});
            // Layer 0 is the original icon and layer 1 the new badge.
            container.setId(1, R.id.badger_drawable);
            menuBadge = new MenuBadge<>(container, badgeDrawable);
        } else {
            LayerDrawable iconLayerDrawable = (LayerDrawable) itemIcon;
            Drawable currentBadgeDrawable = iconLayerDrawable.findDrawableByLayerId(R.id
                    .badger_drawable);
            if (currentBadgeDrawable == null) {
                BaseBadgeDrawable badgeDrawable = ((CountBadgeDrawable.CountBadgeBuilder) factory).build();
                int layers = iconLayerDrawable.getNumberOfLayers();
                // Existing layers are copied in order and the badge goes last, so it draws on top.
                // Example: 2 layers give an array of 3 with the badge at index 2.
                Drawable[] layerBadges = new Drawable[layers + 1];
                for (int i = 0; i < layers; ++i) {
                    layerBadges[i] = iconLayerDrawable.getDrawable(i);
                }
                layerBadges[layers] = badgeDrawable;
                LayerDrawable layerBadge = new LayerDrawable(layerBadges);
                layerBadge.setId(layers, R.id.badger_drawable);
                menuBadge = new MenuBadge<>(layerBadge, badgeDrawable);
            } else {
                try {
                    // A layer carrying the badge id that is not a BaseBadgeDrawable is rejected.
                    // In that case a badge is built only to name the expected class in the
                    // message.
                    menuBadge = new MenuBadge<>(iconLayerDrawable,
                            (BaseBadgeDrawable) currentBadgeDrawable);
                } catch (ClassCastException cce) {
                    String className = ((CountBadgeDrawable.CountBadgeBuilder) factory).build()
                            .getClass().getSimpleName();
                    throw new IllegalStateException("layer with id R.id.badger_drawable must be an " +
                            "instance of " + className);
                }
            }
        }
        item.setIcon(menuBadge.drawable);
        // This cast is unchecked, so T must match the kind of drawable the factory builds.
        return (T) menuBadge.badgeDrawable;
    }
}
